package com.eltaren.sdk;

import com.eltaren.sdk.annotations.EltaRenAPI;
import com.eltaren.sdk.annotations.EltaRenService;
import com.eltaren.sdk.nxp.NXPConfiguration;
import com.eltaren.sdk.service.AbstractService;
import com.eltaren.sdk.service.FrameResponse;
import com.eltaren.sdk.service.NexusSession;

import java.util.HashMap;
import java.util.Map;

@EltaRenService(name="LoginService")
public final class LoginService extends AbstractService {
	private NXPConfiguration _config;

	/**
	 * Constructor
	 * 
	 * @param config	NXPConfiguration holding basic configuration information
	 */
	public LoginService(NXPConfiguration config) {
		// No session or observer exists before login, so both are passed as null.
		super(null, null, config);
		_config = config;
	}
	
	@Override
	protected String getEndpointName() {
		return "session$service";
	}

	/**
	 * Begin a session with a EltaRen Appliance
	 * 
	 * @param username Username to log in with.
	 * @param password Password for the given {username} parameter.
	 * @param options  Arguments to the Login call.
	 * @return         A NexusSession to authenticate with future service calls
	 */
	@EltaRenAPI(
		product		= "EltaRen",
		adt			= "",
		release		= "4.0.0",
		status		= "stable",
		typedef		= "",
		name		= "login",
		version		= "1",
		sdk			= "Session",
		service		= "Login",
		source_line	= "",
		source_file	= "",
		canthrow	= ""			
	)
	public NexusSession login(String username, String password, Map<String, String> options) {
		FrameResponse response = callAPI("Login", username, password, options);
		
		checkResponseException(response);
		// Both checks run before the return value is read.
		checkResultException(response.getResult(0L));
		
		Object returnValue = response.getResult(0L).getReturnValue();
		String sessionId = null;
		Map<String,Object> userOptions = null;

		// The appliance returns either a bare session id, which gets an empty options map, or a
		// map that holds "SessionId" along with the user options.
		if(returnValue instanceof String) {
			userOptions = new HashMap<String, Object>();
			sessionId = (String)returnValue;
		}
		else if (returnValue instanceof Map<?,?>) {
			@SuppressWarnings("unchecked")
			Map<String, Object> temp = (Map<String, Object>) response.getResult(0L).getReturnValue();
			userOptions = temp;
			// A map without "SessionId" throws a NullPointerException here.
			sessionId = userOptions.get("SessionId").toString();
		}
		
		// Any other return type leaves both the session id and the options null.
		NexusSession session = new NexusSession(sessionId, _config, username, userOptions);
		// The new session shares this service's controller for later calls.
		session.setAPIController(getController());
		return session;
	}
}
