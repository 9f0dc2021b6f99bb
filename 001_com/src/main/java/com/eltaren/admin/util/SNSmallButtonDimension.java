/*
 * Dimension preset to 40 wide by 20 high; its public fields remain mutable afterwards.
 */
package com.eltaren.admin.util;

import java.awt.Dimension;

public class SNSmallButtonDimension extends Dimension {

	private static final long serialVersionUID = 5439098124839309389L;

	public SNSmallButtonDimension() {
		height = 20;
		width = 40;
	}
	
}
