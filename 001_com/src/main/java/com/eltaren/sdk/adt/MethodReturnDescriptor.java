/*
 * Read-only view over one string map describing a method's return, with an empty-string fallback
 * argument for comments and group.
 */
package com.eltaren.sdk.adt;

import com.eltaren.util.MapFacade;

import java.util.Map;

public class MethodReturnDescriptor extends MapFacade<String, String> {

	MethodReturnDescriptor(final Map<String, String> data) {
		super(data);
	}

	public String getType() {
		return get("type");
	}

	public String getComments() {
		return get("comments", "");
	}

	public String getGroup() {
		return get("group", "");
	}
}
