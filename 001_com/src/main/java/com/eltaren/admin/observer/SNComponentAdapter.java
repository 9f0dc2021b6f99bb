package com.eltaren.admin.observer;

import com.eltaren.presentation.containers.SNLayout;

import java.awt.Component;
import java.util.List;

/**
 * No-op implementation of SNComponentObserver, so a subclass overrides only the callbacks it
 * needs. Every query answers false or null: nothing to delete, no edit started, no layout and no
 * click API.
 */
public class SNComponentAdapter implements SNComponentObserver {

	@Override
	public void setCurrentValue(String column, String value) {
		// do nothing in the adapter class
	}

	@Override
	public void setCurrentValues(List<String> values) {
		// do nothing in the adapter class
	}

	/**
	 * False reports that no rename took place.
	 */
	@Override
	public boolean renameCurrentValue(String column, String value) {
		// do nothing in the adapter class
		return false;
	}

	@Override
	public String getCurrentValue() {
		// do nothing in the adapter class
		return null;
	}

	@Override
	public boolean canDelete() {
		// do nothing in the adapter class
		return false;
	}


	@Override
	public void deleteCurrent() {
		// do nothing in the adapter class
	}


	@Override
	public boolean startEditing(Component component) {
		// do nothing in the adapter class
		return false;
	}


	@Override
	public void finishEditing() {
		// do nothing in the adapter class
	}


	@Override
	public SNLayout getLayout() {
		// do nothing in the adapter class
		return null;
	}


	@Override
	public String getLeftClickApi() {
		// do nothing in the adapter class
		return null;
	}


	@Override
	public String getRightClickApi() {
		// do nothing in the adapter class
		return null;
	}


	@Override
	public String getDoubleClickApi() {
		// do nothing in the adapter class
		return null;
	}


	@Override
	public void setStatusMessage(Object obj) {
		// do nothing in the adapter class
	}

}
