/*
 * Pairs a resource name with its decoded bytes as stored in ResourceService's cache.
 */
package com.eltaren.sdk;

class CachedResource {

	private String _name = null;
	private byte[] _bytes = null;
	
	public CachedResource(String name, byte[] bytes) { 
		_name = name;
		_bytes = bytes;
	}
	
	public String getName() { 
		return _name; 
	}
	
	public byte[] getBytes() { 
		return _bytes;
	}
}
