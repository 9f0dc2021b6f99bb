/*
 * Renders each combo list row as a fresh label in the combo's font, using system highlight colors
 * when selected; index, focus and the list's own colors are ignored.
 */
package com.eltaren.admin.util;

import com.eltaren.admin.antialias.AALabel;

import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ComboBoxListRenderer implements ListCellRenderer {
	private JComboBox _combo;

	public ComboBoxListRenderer(JComboBox c) {
		_combo = c;
	}

	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {

		String display = value == null ? "" : value.toString();
		// A single space keeps empty or null values at a text line's height.
		if ("".equals(display)) {
			display = " ";
		}
		AALabel label = new AALabel(display);
		label.setFont(_combo.getFont());
		label.setOpaque(true);
		if (isSelected) {
			label.setBackground(SystemColor.textHighlight);
			label.setForeground(SystemColor.textHighlightText);
		}
		return label;
	}
}
