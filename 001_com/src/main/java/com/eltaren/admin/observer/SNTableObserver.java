/*
 * Callback told that a table's filter has changed; no detail is passed.
 */
package com.eltaren.admin.observer;

public interface SNTableObserver {
	public void filterChanged();
}
