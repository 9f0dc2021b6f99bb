/*
 * Declares the single onClose callback that a closable tab implements.
 */
package com.eltaren.admin.util;

public interface IClosableTab {
	public void onClose();
}
