package com.eltaren.admin.bean.colorpicker;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AAPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks an ordered series of colours (for instance one per chart series): a row of colour pickers
 * with buttons to add a colour at the end and to remove the last one.
 */
public class ColorSeriesPickerBean extends AAPanel {

	private static final long serialVersionUID = -1502868716745436931L;

	private AAPanel _pickers = new AAPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
	private List<ColorPickerBean> _series = new ArrayList<ColorPickerBean>();

	/**
	 * Creates an empty series.
	 */
	public ColorSeriesPickerBean() {
		super(new BorderLayout());
		AAButton add = new AAButton("+");
		add.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addColor(Color.black);
			}
		});
		AAButton remove = new AAButton("-");
		remove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!_series.isEmpty()) {
					_pickers.remove(_series.remove(_series.size() - 1));
					refresh();
				}
			}
		});
		AAPanel buttons = new AAPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
		buttons.add(add);
		buttons.add(remove);
		add(_pickers, BorderLayout.CENTER);
		add(buttons, BorderLayout.EAST);
	}

	private void addColor(Color color) {
		ColorPickerBean picker = new ColorPickerBean();
		picker.setValue(color);
		_series.add(picker);
		_pickers.add(picker);
		refresh();
	}

	private void refresh() {
		_pickers.revalidate();
		_pickers.repaint();
	}

	/**
	 * @return the colours in order.
	 */
	public List<Color> getValue() {
		List<Color> colors = new ArrayList<Color>();
		for (ColorPickerBean picker : _series) {
			colors.add(picker.getValue());
		}
		return colors;
	}

	/**
	 * Replaces the series with the given colours.
	 */
	public void setValue(List<Color> colors) {
		_series.clear();
		_pickers.removeAll();
		for (Color color : colors) {
			addColor(color);
		}
		refresh();
	}
}
