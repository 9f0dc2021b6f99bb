/*
 * Fetches Base64-encoded files from the "administration$service" endpoint and returns them decoded
 * as byte arrays. Default resources are cached per service instance by name, either one at a time
 * on first request or in bulk through precacheResources; help pages, user files and document
 * images are fetched and decoded on every call. Each fetch runs the response check and then the
 * result check before reading result 0.
 */
package com.eltaren.sdk;

import com.eltaren.sdk.service.AbstractService;
import com.eltaren.sdk.service.FrameResponse;
import com.eltaren.sdk.service.FrameResponseObserver;
import com.eltaren.sdk.service.NexusSession;
import com.eltaren.util.Base64;

import java.util.HashMap;
import java.util.Map;

public class ResourceService extends AbstractService {

	/**
	 * Per-instance cache, filled by getResourceBytes and precacheResources; a later put for the
	 * same name replaces the earlier entry.
	 */
	private Map<String /* ResourceName */, CachedResource> _cache = null;
	
	public ResourceService(NexusSession session, FrameResponseObserver observer) { 
		super(session, observer);
		_cache = new HashMap<String /* ResourceName */, CachedResource>();
	}

	@Override
	protected String getEndpointName() {
		return "administration$service";
	}

	/**
	 * Strips a single leading '/' so "/img/a.png" and "img/a.png" share one cache entry. A cache
	 * hit returns the stored array itself, the same one every caller receives, so callers must not
	 * modify it.
	 */
	public byte[] getResourceBytes(String name)
	{
		if (name.startsWith("/")) {
			name = name.substring(1);
		}

		// See if we already have the requested resource in our cache.
		if (_cache.containsKey(name)) {
			return _cache.get(name).getBytes();
		}

		// Only reached on a miss; the decoded result is stored before returning, so the next
		// request for this name makes no remote call.
		FrameResponse response = this.callAPI("GetDefaultBase64", name);

		checkResponseException(response);
		checkResultException(response.getResult(0L));
		
		String base64Bytes = response.getResult(0L).getReturnValue().toString();
		byte[] result = Base64.decode(base64Bytes);
		
		// Cache the resource before returning
		CachedResource resource = new CachedResource(name, result);
		_cache.put(name, resource);
		return result;
	}
	
	/**
	 * Not cached: each call makes a new request and decodes a fresh array.
	 */
	public byte[] getHelpPageAsBytes(String helpPage){ 
		FrameResponse response = this.callAPI("GetHelpPage", helpPage);
		
		checkResponseException(response);
		checkResultException(response.getResult(0L));
		
		String base64Bytes = response.getResult(0L).getReturnValue().toString();
		return Base64.decode(base64Bytes);
	}
	
	public byte[] getUserFileAsBytes(String user, String filename){
		FrameResponse response = this.callAPI("UserFileLoadBase64", user, filename);
		
		checkResponseException(response);
		checkResultException(response.getResult(0L));
		
		String base64Bytes = response.getResult(0L).getReturnValue().toString();
		return Base64.decode(base64Bytes);
	}
	
	public byte[] getDocumentImageAsBytes(String documentId, String fileName) {
		// Arguments are passed as an explicit Object array rather than separately as in the other
		// calls.
		FrameResponse response = this.callAPI("GetDocumentImageBase64", new Object[] { documentId, fileName });
		
		checkResponseException(response);
		checkResultException(response.getResult(0L));
		
		String base64Bytes = response.getResult(0L).getReturnValue().toString();
		return Base64.decode(base64Bytes);
	}

	public void precacheResources(String pattern)
	{
		/*
		 * Query the appliance for all resources that match the given 
		 * pattern, then cache each one.
		 */
		FrameResponse response = this.callAPI("GetDefaultBase64RegEx", pattern);

		checkResponseException(response);
		checkResultException(response.getResult(0L));
		
		@SuppressWarnings("unchecked")
		Map<String, String> base64Bytes = (Map<String, String>) response.getResult(0L).getReturnValue();

		for (String resourceName : base64Bytes.keySet()) {
			String base64String = base64Bytes.get(resourceName);
			
			byte[] bytes = Base64.decode(base64String);
			
			CachedResource resource = new CachedResource(resourceName, bytes);
			// Names are stored exactly as returned, without the leading-slash stripping that
			// getResourceBytes applies to lookups.
			_cache.put(resourceName, resource);
		}
	}
	
}
