/*
 * Table cell renderer that shows a Color value as a #RRGGBB hex label, with a ColorIcon swatch
 * beside the text.
 */
package com.eltaren.admin.bean.bandeditor;

import com.eltaren.admin.bean.colorpicker.ColorIcon;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ColorCellRenderer extends DefaultTableCellRenderer {

  private static final long serialVersionUID = -7424315905214267247L;
  
  @Override
  public Component getTableCellRendererComponent(JTable table, Object color, boolean isSelected, boolean hasFocus, int row, int column) {
    
    Color c = (Color) color;
    // Formats each channel as two uppercase hex digits, e.g. red 255, green 128, blue 0 gives
    // #FF8000; the base class then applies selection and focus styling to the label.
    JLabel label = (JLabel) super.getTableCellRendererComponent(table, String.format("#%02X%02X%02X", c.getRed(), c.getGreen(), c.getBlue()), isSelected, hasFocus, row, column);
    label.setIcon(new ColorIcon(c));
    
    return label;
  }
  
}
