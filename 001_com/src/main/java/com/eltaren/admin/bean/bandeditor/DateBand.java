/*
 * Holds one band's name, its length as a quantity of a DateUnit, and its colour; with no setters,
 * DateBandEditor's model edits a band by replacing the instance.
 */
package com.eltaren.admin.bean.bandeditor;

import java.awt.Color;

public class DateBand {

  private Color _color;
  private String _name;
  private Long _quantity;
  private DateUnit _unit;
  
  public DateBand(String name, Long quantity, DateUnit unit, Color color) {
    super();
    this._name = name;
    this._quantity = quantity;
    this._unit = unit;
    this._color = color;
  }
  public Color getColor() {
    return _color;
  }
  public String getName() {
    return _name;
  }
  public Long getQuantity() {
    return _quantity;
  }
  public DateUnit getUnit() {
    return _unit;
  }
}
