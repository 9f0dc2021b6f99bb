/*
 * Notifications that an error bubble has appeared and later gone, which drive the glass pane's
 * error state.
 */
package com.eltaren.admin.bean.glasspane;

import com.eltaren.admin.bean.SpeechBubble;

public interface IInErrorObserver 
{
	public void startInError(SpeechBubble bubble);
	
	public void finishInError();
}
