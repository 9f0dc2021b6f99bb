/*
 * Callback that receives a tree's newly current value as a string.
 */
package com.eltaren.admin.observer;

public interface SNTreeObserver {
	public void setCurrentTreeValue(String value);
}
