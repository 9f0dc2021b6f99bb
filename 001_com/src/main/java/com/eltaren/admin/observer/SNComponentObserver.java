/*
 * Contract for a component that holds a current value, renames or deletes it, starts and finishes
 * editing on a Swing component, and supplies a layout, per-click handler names and status
 * messages. SNComponentAdapter implements every method as a no-op, so an implementer can extend it
 * and override only what it needs.
 */
package com.eltaren.admin.observer;

import com.eltaren.presentation.containers.SNLayout;

import java.awt.Component;
import java.util.List;

public interface SNComponentObserver {
	public void setCurrentValue(String columnName, String value);
	public void setCurrentValues(List<String> values);
	public boolean renameCurrentValue(String oldValue, String newValue);
	public String getCurrentValue();
	public boolean canDelete();
	public void deleteCurrent();
	public boolean startEditing(Component component);
	public void finishEditing();
	public SNLayout getLayout();
	public String getLeftClickApi();
	public String getRightClickApi();
	public String getDoubleClickApi();
	public void setStatusMessage(Object object);
}
