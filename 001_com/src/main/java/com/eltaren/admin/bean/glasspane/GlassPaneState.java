/*
 * States of the glass pane; each one selects which input strategy SNGlassPane uses.
 */
package com.eltaren.admin.bean.glasspane;

public enum GlassPaneState 
{ 
	IDLE, EDITING_NOUN, RUNNING_API, IN_ERROR;
}
