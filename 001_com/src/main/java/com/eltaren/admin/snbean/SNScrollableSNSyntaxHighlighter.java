/*
 * Creates a ScrollableSNSyntaxHighlighter from the starting text and the translate and undo flags,
 * registers its scroll pane as focusable, and exposes its font, height and editor through _syn.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.ScrollableSNSyntaxHighlighter;
import com.eltaren.presentation.components.SNComponent;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;

public class SNScrollableSNSyntaxHighlighter extends SNBean 
{
	private ScrollableSNSyntaxHighlighter _syn;

	public SNScrollableSNSyntaxHighlighter(SNComponent component, String begin, boolean translate, boolean allowUndo)
	{
		super(component, begin, translate, allowUndo);
	}

	public JComponent createBean() {
		// The three constructor values come back in order from the additional arguments: the
		// String at index 0, then the translate and allowUndo Booleans unboxed.
		_syn = new ScrollableSNSyntaxHighlighter((String)this._additionalArgs[0], ((Boolean)this._additionalArgs[1]).booleanValue(), ((Boolean)this._additionalArgs[2]).booleanValue());
		this._parent.addFocusableComponent(_syn.getScrollPane());
		return _syn;
	}

	public Font getTextFont(){
		return this._syn.getTextFont();
	}

	public void setHeight(int height){
		this._syn.setHeight(height);
	}

	public Component getEditor(){
		return this._syn.getEditor();
	}
}
