/*
 * Callback asked to run tests, answering with a boolean result.
 */
package com.eltaren.admin.observer;

public interface ScriptEditorObserver {
	public boolean runTests();
}
