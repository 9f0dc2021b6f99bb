/*
 * Base for the glass pane's input strategies: it keeps the owning glass pane, so each subclass can
 * convert points, read state and request repaints through it.
 */
package com.eltaren.admin.bean.glasspane;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public abstract class AbstractGlassPaneEventStrategy 
	implements IGlassPaneEventStrategy
{
	protected SNGlassPane _glassPane;

	public AbstractGlassPaneEventStrategy(SNGlassPane glassPane)
	{
		_glassPane = glassPane;
	}
	
	@Override
	public abstract void handleMouseEvent(MouseEvent event, boolean glassPaneVisible);

	@Override
	public abstract void handleKeyEvent(KeyEvent event);

}
