package com.eltaren.presentation.components;

import com.eltaren.admin.bean.colorpicker.ColorSeriesPickerBean;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNColorSeriesPickerBean;
import com.eltaren.admin.util.ColorUtils;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An ordered series of colours. Get gives a list of colour strings ("r,g,b" or colour names), and
 * Set receives the list as "r,g,b" strings.
 */
public class ColorSeriesPickerDescriptor extends SNComponent {

	/**
	 * The series as sent when last populated or committed.
	 */
	private List<String> _populatedValue = new ArrayList<String>();

	public ColorSeriesPickerDescriptor(SNLayout layout, SNTab tab, SNContainer parent, Map<String, Object> component) {
		super(layout, tab, parent, component);
	}

	@Override
	protected SNBean getSNBean() {
		return new SNColorSeriesPickerBean(this);
	}

	@Override
	public void populateJComponent(boolean forceOverwrite) {
		setValue(getApiResult(0));
	}

	@Override
	protected boolean commitJComponent() {
		_populatedValue = getValue();
		return true;
	}

	@Override
	protected boolean dirty() {
		return !getValue().equals(_populatedValue);
	}

	/**
	 * @return the colours in order, as "r,g,b"
	 */
	@Override
	public List<String> getValue() {
		List<String> value = new ArrayList<String>();
		for (Color color : ((ColorSeriesPickerBean) getComponent()).getValue()) {
			value.add(ColorUtils.getRGBString(color));
		}
		return value;
	}

	/**
	 * Shows the list of colour strings (null shows none) and takes it as the baseline.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void setValue(Object value) {
		List<Color> colors = new ArrayList<Color>();
		if (value != null) {
			for (Object color : (List<Object>) value) {
				colors.add(ColorUtils.getColor(color.toString()));
			}
		}
		((ColorSeriesPickerBean) getComponent()).setValue(colors);
		_populatedValue = getValue();
	}
}
