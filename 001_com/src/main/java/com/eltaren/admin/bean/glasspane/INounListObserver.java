/*
 * Callbacks around a noun edit; the glass pane queues each started layout and drops the oldest one
 * on finish.
 */
package com.eltaren.admin.bean.glasspane;

import com.eltaren.presentation.containers.SNLayoutWithNouns;

public interface INounListObserver 
{
	public void startNounEdit(SNLayoutWithNouns nounObjectPresentationGroup);
	
	public void finishNounEdit();
}
