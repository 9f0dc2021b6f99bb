/*
 * Refreshes a layout's current tab when its refresh button is pressed, first committing any
 * pending changes. The button is disabled while this runs and re-enabled on each return path, so
 * repeat presses cannot start a second refresh.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.form.DataDirtyWarning;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DelayedPopulateButtonActionListener implements ActionListener {

	private SNLayout _layout ;
	private SNTab _tab ;
	
	protected DelayedPopulateButtonActionListener( SNLayout layout, SNTab tab ) {
		_layout = layout ;
		_tab = tab ;
	}
	
	public void actionPerformed(ActionEvent event) {
		AAButton b = (AAButton)event.getSource() ;
		b.setEnabled( false ) ;
		// Pending changes are committed before the tab is repopulated
		 if ( _layout.isDirty() ) {
			 boolean commit = true ;
			 // Silent-commit tabs skip the warning and commit directly.
			 if ( !_tab.isSilentCommit() ) {
				 // CANCEL stops the refresh and leaves changes pending; any other choice falls
				 // through to the commit below.
				 int action = Utils.displayWarning(_layout.getContainer(), Utils.localizeCaption("[lbl.warning.data.not.applied]") ) ;
				 if (action == DataDirtyWarning.SAVE) {
					 if ( !_layout.commitAllChildren() ) {
						 b.setEnabled( true ) ;
						 return ;
					 }
					 // SAVE has already committed, so the second commit below is skipped.
					 commit = false ;
				 } else if (action == DataDirtyWarning.CANCEL) {
					 b.setEnabled( true ) ;
					 return ;
				 }
			 }
			 // A failed commit stops the refresh, so the tab keeps its pending changes.
			 if ( commit && !_layout.commitAllChildren() ) {
				 b.setEnabled( true ) ;
				 return ;
			 }
		 }
    	_layout.populateCurrentTab(true, true);
		b.setEnabled( true ) ;
	}
}
