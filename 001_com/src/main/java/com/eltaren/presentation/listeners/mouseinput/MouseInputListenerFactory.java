/*
 * Builds the glass pane's mouse input listener, wrapped in SafeMouseInputListener so exceptions
 * from its handlers go to SafeSwing.
 */
package com.eltaren.presentation.listeners.mouseinput;

import com.eltaren.admin.bean.glasspane.SNGlassPane;

import javax.swing.event.MouseInputListener;

public class MouseInputListenerFactory 
{
	public static MouseInputListener createGlassPaneListener(SNGlassPane glassPane)
	{
		return new SafeMouseInputListener(new GlassPaneMouseInputListener(glassPane));
	}

}
