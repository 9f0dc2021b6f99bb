package com.eltaren.sdk.adt;

import com.eltaren.util.MapFacade;

import java.util.Map;

/**
 * Wraps one parameter entry of a method signature list: the parameter's name, type and comments.
 */
public class MethodParameterDescriptor extends MapFacade<String, String> {

	MethodParameterDescriptor(final Map<String, String> data) {
		super(data);
	}

	public String getName() {
		return get("name");
	}

	public String getType() {
		return get("type");
	}

	public String getComments() {
		return get("comments", "");
	}
}
