package com.eltaren.presentation.listeners;

import java.util.EventListener;

/**
 * 
 * Event listener interface for selector components.
 * 
 * @see EventListener
 */
public interface SelectorListener extends EventListener {

	/**
	 * Called whenever the selection changes
	 */
	public void selectionChanged();

}
