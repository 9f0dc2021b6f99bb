/*
 * Checkbox with a trailing text label and an optional leading label. The checkbox and trailing
 * label sit in a left-aligned, gapless flow panel; with a leading label, that panel is placed
 * beside it in a horizontal box.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AACheckBox;
import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class ToggleBean extends AAPanel {

	private static final long serialVersionUID = 5590110155042973508L;
	private AACheckBox checkBox;
	private AALabel _label;
	private AALabel _otherlabel;
	
	
	public ToggleBean(String label, int labelwidth) {
		super();
		checkBox = new AACheckBox();
		_label = new AALabel();
		setLayout(new BorderLayout());
		
		
		FlowLayout layout = new FlowLayout();
		layout.setAlignment(FlowLayout.LEFT);
		layout.setHgap(0);
		layout.setVgap(0);
		JPanel box = new JPanel(layout);
		box.add(checkBox);
		_label.setBorder(new EmptyBorder(0,10,0,0));
		// FlowLayout ignores the EAST constraint and places the label after the checkbox in the
		// order added, with the 10-pixel left inset as the gap.
		box.add(_label,BorderLayout.EAST);
		if (label!=null) {
			_otherlabel = new AALabel(label);
			_otherlabel.setPreferredSize(calculateLabelWidth(labelwidth));
			_otherlabel.setBorder(new EmptyBorder(0,13,0,0));
			JPanel panel = new JPanel();
			panel.setLayout(new BoxLayout(panel,BoxLayout.X_AXIS));
			panel.setBorder(new EmptyBorder(0,0,3,0));
			panel.add(_otherlabel);
			panel.add(box);
			add(panel);
		} else {
			add(box);
		}
	}
	
	public void setLabel(String label) {
		_label.setText(label);
	}

	public void setValue(boolean value) {
		this.checkBox.setSelected(value);
	}
	
	public boolean getValue() {
		return checkBox.isSelected();
	}
	
	public AACheckBox getCheckBox() {
		return checkBox;
	}
	
	/**
	 * Only the checkbox is enabled or disabled; the labels keep their state.
	 */
	public void setEnabled(boolean value) {
		checkBox.setEnabled(value);
	}
	
	/**
	 * Forwards the listener to the checkbox and to each label present, so clicks anywhere in the
	 * row reach it.
	 */
	@Override
	public synchronized void addMouseListener(MouseListener l) {
		super.addMouseListener(l);
		checkBox.addMouseListener(l);
		if (_label!=null) {
			_label.addMouseListener(l);
		}
		if (_otherlabel!=null) {
			_otherlabel.addMouseListener(l);
		}
	}

}
