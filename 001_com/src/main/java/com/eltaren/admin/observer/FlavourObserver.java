/*
 * Callback told the new flavour name whenever the flavour changes.
 */
package com.eltaren.admin.observer;

public interface FlavourObserver {
	public void flavourChanged(String flavourName);
}
