/*
 * Handles the default Enter key by offering it, in order, to the leaf components of the current
 * layout's current tab until one of them claims it.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.components.SNComponent;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTabItem;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

public class KeystrokeEnterAction extends AbstractAction {
	
	private static final long serialVersionUID = -4171911581595115742L;
	private IMConsole _console = null ;
	
	public KeystrokeEnterAction(IMConsole console){
		super();
		this._console = console;
	}
	
    public void actionPerformed(ActionEvent e) {
    	SNTabItem t = _console.getSelectedApplication().getCurrentTabItem() ;
    	if ( t != null && t instanceof SNLayout ) {
    		SNLayout layout = ( SNLayout ) t ;
    		// A layout with no tabs, or a current tab item that is not a layout, ignores the key.
    		if ( layout.getNoTabs() > 0 ) {
    			List<SNComponent> comps = layout.getCurrentTab().getLeafSNComponents() ;
    			for ( SNComponent c : comps ) {
    				// For [text field, button], if the field returns false and the button returns
    				// true, the button handles the key and no later component is asked.
    				if ( c.handleDefaultEnter() ) {
    					break ;
    				}
    			} 
    		}
    	}
    }
}
