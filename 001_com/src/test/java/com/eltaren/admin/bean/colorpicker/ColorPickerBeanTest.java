package com.eltaren.admin.bean.colorpicker;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

/**
 * The colour picker gives back the colour it was given.
 */
public class ColorPickerBeanTest {

	@Test
	public void givesBackColourSet() {
		ColorPickerBean picker = new ColorPickerBean();
		Color color = new Color(12, 34, 56);
		picker.setValue(color);
		assertEquals(color, picker.getValue());
	}
}
