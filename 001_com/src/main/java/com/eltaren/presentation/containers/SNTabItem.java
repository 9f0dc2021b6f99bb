/*
 * Declares what a tabbed layout item offers: its Swing container, rendering, population, change
 * tracking, committing children and switching child tabs.
 */
package com.eltaren.presentation.containers;

import javax.swing.JComponent;

public interface SNTabItem {
	public JComponent getContainer();
	public void render();
	public void populate();

	public void refresh();
	public boolean componentsDirty();
	public boolean commitAllChildren();
	public void setCurrentChildTab(int index);
	public void setDefaultButton();
	public boolean needToRefresh();
	public void setDiscardChanges();
	public void refreshVolatileComponents();
	public boolean canChangeState();
}
