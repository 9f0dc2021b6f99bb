package com.eltaren.admin.bean.colorpicker;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.util.Utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.SwingConstants;

/**
 * A compact colour chooser: a button showing the colour as a swatch and "#RRGGBB". Pressing it
 * opens the Swing colour chooser; a colour chosen there becomes the value, cancel keeps the old one.
 */
public class ColorPickerBean extends AAPanel {

	private static final long serialVersionUID = 7386123512385612017L;

	private AAButton _button = new AAButton();
	private Color _value;

	/**
	 * Creates a picker with no colour.
	 */
	public ColorPickerBean() {
		super(new BorderLayout());
		_button.setHorizontalAlignment(SwingConstants.LEFT);
		_button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Color chosen = JColorChooser.showDialog(ColorPickerBean.this, Utils.localizeCaption("[lbl.color]"), _value);
				if (chosen != null) {
					setValue(chosen);
				}
			}
		});
		add(_button, BorderLayout.CENTER);
		setValue(null);
	}

	/**
	 * @return the chosen colour, or null if none is set.
	 */
	public Color getValue() {
		return _value;
	}

	/**
	 * Sets the colour shown.
	 */
	public void setValue(Color color) {
		_value = color;
		_button.setIcon(new ColorIcon(color));
		_button.setText(color == null ? "" : String.format("#%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue()));
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		_button.setEnabled(enabled);
	}
}
