/*
 * Dimension preset to 83 wide by 23 high when constructed.
 */
package com.eltaren.admin.util;

import java.awt.Dimension;

public class SNButtonDimension extends Dimension {

	private static final long serialVersionUID = 5439098124839309389L;

	public SNButtonDimension() {
		height = 23;
		width = 83;
	}
	
}
