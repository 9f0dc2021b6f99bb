/*
 * Renders each list entry, which must be a Font, as a fresh opaque label showing the font's name
 * for the default locale, drawn in that same font, with system highlight colours for the selected
 * row.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.antialias.AALabel;

import java.awt.Component;
import java.awt.Font;
import java.awt.SystemColor;
import java.util.Locale;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

class FontListRenderer implements ListCellRenderer {
	public Component getListCellRendererComponent(JList list, Object font_,
			int index, boolean isSelected, boolean hasFocus) {
		Font font = (Font) font_;
		AALabel label = new AALabel(font.getFontName(Locale.getDefault()));
		label.setOpaque(true);
		label.setFont(font);
		if (isSelected) {
			label.setBackground(SystemColor.textHighlight);
			label.setForeground(SystemColor.textHighlightText);
		}

		return label;
	}
}
