/*
 * Callback for a grid that reports its changed values as a two-level string-keyed map.
 */
package com.eltaren.admin.observer;

import java.util.Map;

public interface DynagridObserver {
	public void valueChanged(final Map<String,Map<String,Object>> values);
}
