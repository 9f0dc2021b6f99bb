/*
 * Paints itself into a Graphics with a progress listener and reports its default size.
 */
package com.eltaren.admin.util;

import com.eltaren.util.IProgressListener;

import java.awt.Dimension;
import java.awt.Graphics;

public interface ImageSource {
	void drawImage(Graphics g, int max, int top, IProgressListener plisten);

	Dimension getDefaultDimension();
}
