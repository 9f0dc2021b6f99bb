/*
 * Stand-in for the remote appliance (see ApplianceStandIn): the APIs behind the actions and layout styles (actions.txt).
 */
package standin.appliance;

import java.util.List;

import standin.appliance.Appliance.ApiException;
import standin.appliance.Appliance.Session;

/**
 * Answers the APIs behind the actions and layout styles (actions.txt).
 */
class ActionApis implements Appliance.Extension {
	private final Appliance _appliance;

	ActionApis(Appliance appliance) {
		_appliance = appliance;
	}

	@Override
	public boolean handles(String api) {
		return false;
	}

	@Override
	public Object call(Session session, String api, List<Object> args) throws ApiException {
		throw new ApiException("UnknownAPI", "No such API {0}", api);
	}
}
