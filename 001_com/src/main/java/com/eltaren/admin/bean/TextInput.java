/*
 * Labelled single-line text input. With a label, the label and text field sit side by side in a
 * horizontal box; without one, the field fills the panel alone. Values pass straight through to
 * and from the field.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.antialias.AATextField;
import com.eltaren.presentation.TextValue;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class TextInput extends AAPanel implements TextValue {

	private static final long serialVersionUID = 6352399410508623749L;
	private AATextField jTextField1;
	private AALabel _label;

	public TextInput(String label, int labelwidth) {
		super();
		setPreferredSize(new Dimension(125, 23));
		setLayout(new BorderLayout());
		jTextField1 = new AATextField();
		if (label!=null) {
			_label = new AALabel(label);
			// The label's width comes from the inherited calculateLabelWidth helper, and the
			// 13-pixel left inset indents it.
			_label.setPreferredSize(calculateLabelWidth(labelwidth));
			_label.setBorder(new EmptyBorder(0,13,0,0));
			JPanel panel = new JPanel();
			panel.setLayout(new BoxLayout(panel,BoxLayout.X_AXIS));
			panel.setBorder(new EmptyBorder(0,0,3,0));
			panel.add(_label);
			panel.add(jTextField1);
			add(panel);
		} else {
			add(jTextField1);
		}
	}

	/**
	 * Forwards the listener to the text field and the label as well, so clicks on those children
	 * reach it along with clicks on the panel.
	 */
	@Override
	public synchronized void addMouseListener(MouseListener l) {
		super.addMouseListener(l);
		jTextField1.addMouseListener(l);
		if (_label!=null) {
			_label.addMouseListener(l);
		}
	}

	public void setValue(String value) {
		jTextField1.setText(value);
	}

	public String getValue() {
		return jTextField1.getText();
	}

	public AATextField getTextField() {
		return jTextField1;
	}

	/**
	 * Only the text field is switched; the label keeps its state.
	 */
	public void setEnabled(boolean enabled) {
		jTextField1.setEnabled(enabled);
	}


}
