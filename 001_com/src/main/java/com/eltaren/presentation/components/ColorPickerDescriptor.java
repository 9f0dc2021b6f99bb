package com.eltaren.presentation.components;

import com.eltaren.admin.bean.colorpicker.ColorPickerBean;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNColorPickerBean;
import com.eltaren.admin.util.ColorUtils;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.awt.Color;
import java.util.Map;

/**
 * One colour. Get gives a colour string ("r,g,b" or a colour name), and Set receives "r,g,b".
 */
public class ColorPickerDescriptor extends SNComponent {

	private Color _populatedValue;

	public ColorPickerDescriptor(SNLayout layout, SNTab tab, SNContainer parent, Map<String, Object> component) {
		super(layout, tab, parent, component);
	}

	@Override
	protected SNBean getSNBean() {
		return new SNColorPickerBean(this);
	}

	/**
	 * A null result leaves the picker and its baseline as they are.
	 */
	@Override
	public void populateJComponent(boolean forceOverwrite) {
		Object result = getApiResult(0);
		if (result != null) {
			setValue(result);
		}
	}

	@Override
	protected boolean commitJComponent() {
		_populatedValue = ((ColorPickerBean) getComponent()).getValue();
		return true;
	}

	@Override
	protected boolean dirty() {
		Color value = ((ColorPickerBean) getComponent()).getValue();
		return value == null ? _populatedValue != null : !value.equals(_populatedValue);
	}

	/**
	 * @return the colour as "r,g,b", or null when none is chosen
	 */
	@Override
	public Object getValue() {
		Color value = ((ColorPickerBean) getComponent()).getValue();
		return value == null ? null : ColorUtils.getRGBString(value);
	}

	/**
	 * Shows the colour given as a string (null keeps the shown one) and takes it as the baseline.
	 */
	@Override
	public void setValue(Object value) {
		if (value != null) {
			((ColorPickerBean) getComponent()).setValue(ColorUtils.getColor(value.toString()));
		}
		_populatedValue = ((ColorPickerBean) getComponent()).getValue();
	}
}
