/*
 * Dimension preset to 85 wide by 27 high; callers may still change the fields.
 */
package com.eltaren.admin.util;

import java.awt.Dimension;

public class SNListButtonDimension extends Dimension {

	private static final long serialVersionUID = 5439098124839309389L;

	public SNListButtonDimension() {
		height = 27;
		width = 85;
	}
	
}
