/*
 * Wraps a single JSplitPane that fills a BorderLayout panel and passes setters through to it.
 * Orientation comes from a case-insensitive string, and each resize of this panel moves the
 * divider back to the middle.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.presentation.listeners.component.SafeComponentListener;

import java.awt.BorderLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

public class SplitPaneBean extends AAPanel {
    
	private static final long serialVersionUID = 4929499161966960547L;
	
	private JSplitPane _splitPane;
	
	public SplitPaneBean() {
	    
		setLayout(new BorderLayout());
		
		_splitPane = new JSplitPane();
		
		// Runs on every resize of this panel, so a divider position set earlier is replaced by
		// half at the next resize.
		addComponentListener(new SafeComponentListener(
				new ComponentListener() {
					public void componentHidden(ComponentEvent e) {}
					public void componentMoved(ComponentEvent e) {}
					public void componentResized(ComponentEvent e) {
						setDividerLocationAsPercentage(.5);						
					}
					public void componentShown(ComponentEvent e) {}					
				}
		));
		
		add(_splitPane);		
	}
	
	public void setDividerLocation(int ow) {
	    _splitPane.setDividerLocation(ow);
	}
	
	/**
	 * JSplitPane reads this as a proportion from 0.0 to 1.0 of its current size, e.g. 0.5 for the
	 * middle.
	 */
	public void setDividerLocationAsPercentage(double percent) {		
	    _splitPane.setDividerLocation(percent);
	}

	public void resetToPreferredSizes() {
	    _splitPane.resetToPreferredSizes();

	}
	
	public void setOneTouchExpandable(boolean state) {
	    _splitPane.setOneTouchExpandable(state);
	}
	
	public void setFirstComponent(JComponent comp) {
	    _splitPane.setLeftComponent(comp);
	}
	
	public void setSecondComponent(JComponent comp) {
	    _splitPane.setRightComponent(comp);
	}
	
	/**
	 * Values other than Horizontal or Vertical, in any case, leave the orientation unchanged; a
	 * null value throws.
	 */
	public void setOrientation(String value) {
	    if (value.equalsIgnoreCase("Horizontal")) {
	        _splitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
	    } else if (value.equalsIgnoreCase("Vertical")) {
	        _splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
	    }
	}
	
	public JSplitPane getPane() {
	    return _splitPane;
	}
	
}
