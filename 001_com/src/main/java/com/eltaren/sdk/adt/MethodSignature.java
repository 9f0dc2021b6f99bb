/*
 * Treats a list of string maps as a method signature: element 0 describes the return value and
 * also supplies the method's comments and group, and each later element describes one parameter.
 * Each accessor wraps the stored maps in new descriptor objects on every call.
 */
package com.eltaren.sdk.adt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MethodSignature {

	private List<Map<String, String>> _data;

	public MethodSignature(final List<Map<String, String>> data) {
		this._data = data;
	}

	public String getComments() {
		return getReturnDescriptor().getComments();
	}

	public MethodReturnDescriptor getReturnDescriptor() {
		return new MethodReturnDescriptor(_data.get(0));
	}

	public int getArgCount() {
		// The first map is the return descriptor, so three maps give 2 arguments and an empty list
		// gives -1.
		return _data.size() - 1;
	}

	public MethodParameterDescriptor getParameterDescriptor(int index) {
		return new MethodParameterDescriptor(_data.get(index + 1));
	}

	public String getGroup() {
		return getReturnDescriptor().getGroup();
	}

	public List<MethodParameterDescriptor> getParameters() {
		List<MethodParameterDescriptor> parameters = new ArrayList<>();
		for (int i = 1; i < _data.size(); i++) {
			parameters.add(new MethodParameterDescriptor(_data.get(i)));
		}
		return parameters;
	}
}
