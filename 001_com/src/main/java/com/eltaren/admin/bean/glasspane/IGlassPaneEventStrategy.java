/*
 * Contract that the glass pane calls for each intercepted mouse event and for each key event from
 * its window.
 */
package com.eltaren.admin.bean.glasspane;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public interface IGlassPaneEventStrategy 
{
	void handleMouseEvent(MouseEvent event, boolean glassPaneVisible);
	
	void handleKeyEvent(KeyEvent event);
}
