/*
 * Wraps a BorderLayoutPanel built with the given insets and forwards each add call to the matching
 * border region. The insets travel as the single extra constructor argument.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.bean.BorderLayoutPanel;
import com.eltaren.presentation.components.SNComponent;

import java.awt.Insets;

import javax.swing.JComponent;

public class SNBorderLayoutPanel extends SNBean {

	private BorderLayoutPanel _panel;
	
	public SNBorderLayoutPanel(SNComponent parent, Insets insets) {
		super(parent, insets);
	}


	@Override
	public JComponent createBean() {
		// Assigned while the superclass constructor runs. The field has no initializer, so the
		// value survives once the subclass fields are initialised.
		_panel = new BorderLayoutPanel((Insets)_additionalArgs[0]);
		return _panel;
	}
	
	
	public void addCenter(AAPanel panel) {
		_panel.addCenter(panel);
	}
	
	public void addNorth(AAPanel panel) {
		_panel.addNorth(panel);
	}
	
	public void addSouth(AAPanel panel) {
		_panel.addSouth(panel);
	}
	
	public void addWest(AAPanel panel) {
		_panel.addWest(panel);
	}
	
	public void addEast(AAPanel panel) {
		_panel.addEast(panel);
	}
}
