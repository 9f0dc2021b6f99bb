/*
 * Wraps a MultiColumnSplitBean whose optional border insets reach createBean through the
 * superclass's additional arguments; the constructor then lays out the given columns on the bean,
 * which must already exist once super returns.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.MultiColumnSplitBean;
import com.eltaren.presentation.components.SNComponent;

import java.awt.Insets;
import java.util.List;

import javax.swing.JComponent;

public class SNMultiColumnSplitBean extends SNBean
{
	public SNMultiColumnSplitBean(SNComponent component, boolean layOnMax, boolean addToParent, List<JComponent> columns, boolean paintBorder, Insets border){
		super(component, border);
		((MultiColumnSplitBean)this._bean).layoutPane(layOnMax, addToParent, columns, paintBorder);
	}	

	public JComponent createBean() {

		Object res = null;

		// A null border selects the no-argument MultiColumnSplitBean constructor instead of the
		// Insets one.
		if (this._additionalArgs[0] != null){
			res = new MultiColumnSplitBean((Insets)this._additionalArgs[0]);
		}else{
			res = new MultiColumnSplitBean();
		}

		this._parent.addFocusableComponent(((MultiColumnSplitBean)res).getPane());

		return ((JComponent)res);
	}

	public void setVGap(int vg){
		((MultiColumnSplitBean)this.getBean()).setVGap(vg);
	}

	public void setHGap(int hg){
		((MultiColumnSplitBean)this.getBean()).setHGap(hg);
	}
}
