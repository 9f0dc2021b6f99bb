/*
 * Queued job that fills a tab's components with data from their GET APIs. The constructor runs on
 * the caller's thread: it records the layout's current noun, clears each component and collects
 * its APIs. Later, execute runs all of those APIs in one call and lets each component populate
 * itself from its results. It then adds the toolbar buttons and marks the tab populated.
 */
package com.eltaren.presentation.jobqueue;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.components.ApiCategory;
import com.eltaren.presentation.components.SNComponent;
import com.eltaren.presentation.components.SNComponentApi;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

public class PopulateTabQueuedJob extends RunAPIQueuedJob {
	
	private List<SNComponent> _components = null;
	private SNLayout _layout = null;
	private boolean _force = false;
	private String _currentNoun = null;
	private SNTab _sntab = null;
	private List<SNComponentApi> _allApiObjects = null;
	
	public PopulateTabQueuedJob(SNTab tab, boolean force ) {
		this(tab, tab.getSnComponents(), force);
	}
	
	public PopulateTabQueuedJob(SNTab tab, List<SNComponent> components, boolean force ) {
		_sntab = tab;
		_components = components;
		_layout = tab.getLayout();
		_force = force;
		_currentNoun = _layout.getCurrentNoun();
		// If the noun cannot be populated at construction time, no APIs are collected and the list
		// stays null.
		if ( _layout.canPopulate( _currentNoun ) ) {
			_allApiObjects = new ArrayList<SNComponentApi>();
			// Components are processed in list order
			for ( SNComponent component : _components ) {
				component.clearContents();
				_allApiObjects.addAll(component.getApis(_force, ApiCategory.GET));
			}			
		}
	}

	public void execute() {
		try {
			IMConsole.getContainer().setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
			if ( _layout.canPopulate( _currentNoun ) ) {
				super.runAPI(_allApiObjects);
				List<SNComponent> populated = new ArrayList<SNComponent>();
				for ( SNComponentApi api : _allApiObjects ) {
					SNComponent snc = api.getComponent();
					// A component with several APIs is populated only once: for APIs [A1, A2, B1],
					// populateFromResult is called on A and then on B.
					if ( ! populated.contains( snc ) ) {
						populated.add( snc );					
						snc.populateFromResult(_force);
					}
				}
				_sntab.addToolbarButtons();
			}
			_sntab.setPopulated(true);
			IMConsole.getContainer().setCursor( null );
		} catch( Throwable t ) {
			_sntab.addToolbarButtons();
			_sntab.handleException(t);
		}
	}

}
