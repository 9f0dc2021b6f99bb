/*
 * Immutable value for one band's name, quantity, unit and colour; the editor replaces a band with
 * a new instance rather than changing it.
 */
package com.eltaren.admin.bean.bandeditor;

import java.awt.Color;

public class SizeBand {

	private String _name;
	
	private Long _quantity;
	
	private SizeUnit _unit;
	
	private Color _color;

	
	public SizeBand(String name, Long quantity, SizeUnit unit, Color color) {
		_name = name;
		_quantity = quantity;
		_unit = unit;
		_color = color;
	}
	
	
	public String getName() {
		return _name;
	}

	public Long getQuantity() {
		return _quantity;
	}

	public SizeUnit getUnit() {
		return _unit;
	}

	public Color getColor() {
		return _color;
	}
	
}
