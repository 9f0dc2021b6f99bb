/*
 * Contract for items that carry a help id and a current-item flag.
 */
package com.eltaren.presentation.help;

public interface HelpItem {
	String getHelpId();
	void setCurrentHelpItem(boolean currentHelpItem);
	boolean isCurrentHelpItem();
}
