/*
 * Brackets an API run; runs may overlap, because the glass pane counts starts against finishes.
 */
package com.eltaren.admin.bean.glasspane;

public interface IRunAPIObserver 
{
	public void startAPI();
	
	public void finishAPI();
}
