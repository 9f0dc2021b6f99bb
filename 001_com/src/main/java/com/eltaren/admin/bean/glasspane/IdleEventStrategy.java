/*
 * Strategy used while nothing is in progress; it ignores all input. The glass pane is hidden in
 * this state, so events reach the window underneath.
 */
package com.eltaren.admin.bean.glasspane;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class IdleEventStrategy
	extends AbstractGlassPaneEventStrategy
{

	public IdleEventStrategy(SNGlassPane glassPane)
	{
		super(glassPane);
	}
	
	@Override
	public void handleMouseEvent(MouseEvent event, boolean glassPaneVisible) { }

	@Override
	public void handleKeyEvent(KeyEvent event) { }

}
