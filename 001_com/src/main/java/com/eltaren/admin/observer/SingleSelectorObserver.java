/*
 * Callback told when the selected row changes or is renamed.
 */
package com.eltaren.admin.observer;

public interface SingleSelectorObserver {
	public void selectionChanged(String selectedRow);
	public void selectionRenamed(String selectedRow, String newValue);
}
