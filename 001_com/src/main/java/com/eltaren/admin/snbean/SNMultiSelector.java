/*
 * Creates a MultiSelector from the constructor's scroll-pane flag and row count, sized by getSize
 * to fit that many text rows.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.MultiSelector;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.components.SNComponent;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

public class SNMultiSelector extends SNBean 
{
	public SNMultiSelector(SNComponent component, boolean scrollPane, int rows){
		super(component, scrollPane, rows);
	}

	public JComponent createBean() {

		MultiSelector multi = new MultiSelector(((Boolean)this._additionalArgs[0]).booleanValue());
		multi.setPreferredSize(this.getSize(((Integer)this._additionalArgs[1]).intValue()));
		this._parent.addFocusableComponent(multi.getSelector());

		return multi;
	}

	/**
	 * The console container must be displayable, since Component.getGraphics returns null
	 * otherwise; height is the rounded-up height of W times rows, plus rows/2 and 40, so height 15
	 * with 4 rows gives 60+2+40, a 500 by 102 size.
	 */
	private Dimension getSize(int rows){
		Graphics g = IMConsole.getContainer().getGraphics();
		int h = (int)Math.ceil(g.getFontMetrics().getStringBounds("W", g).getHeight());
		g.dispose();
		h*=rows;
		h+=rows/2;
		h+=40;
		return new Dimension(500, h);
	}

}
