/*
 * Adds a flavour selector to the script tester. Flavour names come from the GetFlavors query when
 * the bean is built and are passed to the renderer on each populate. getArguments appends the
 * current flavour to the layout's arguments. Picking another flavour in the selector repopulates
 * the tab, which re-runs the APIs with the new flavour.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.RendererTester;
import com.eltaren.admin.observer.SingleSelectorObserver;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNRendererTester;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.sdk.adt.QueryResult;
import com.eltaren.sdk.adt.QueryResultSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RendererTesterDescriptor extends ScriptTesterDescriptor implements SingleSelectorObserver {

	
	private String _getFlavoursApi;
	private List<String> _flavours = new ArrayList<String>();
	private String _currentFlavour;
	
	public RendererTesterDescriptor(SNLayout l, SNTab t, SNContainer p, Map<String, Object> meta) {
		super(l, t, p, meta);
		_getFlavoursApi = (String)meta.get("GetFlavors");
	}
	
	@Override
	protected SNBean getSNBean() {
		// Runs the query with no arguments and takes the first column of each row of the first
		// result, lower-cased.
		QueryResultSet flavours = PresentationBuilderFacade.getInstance().executeQuery(_getFlavoursApi, new ArrayList<Object>());
		if (flavours != null) {
			QueryResult flavour = flavours.get(0);
				while (flavour.next()) {
				_flavours.add(flavour.getString(0).toLowerCase());
			}
		}
		return new SNRendererTester(this);
	}

	@Override
	public void populateJComponent(boolean fresh) {
		RendererTester renderer = (RendererTester)getComponent();
		// The observer is detached while the flavour list and current flavour are set, so these
		// programmatic changes do not trigger selectionChanged and another repopulate.
		renderer.setSingleSelectorObserver(null);
		renderer.setFlavours(_flavours);
		super.populateJComponent(fresh);
		if (_currentFlavour != null)
			renderer.setCurrentFlavour(_currentFlavour);
		renderer.setSingleSelectorObserver(this);
	}

	@Override
	public List<Object> getArguments() {
		// When no flavour has been chosen yet, the first one is fixed as current. With flavours
		// [html, text], "html" becomes the last argument.
		List<Object> result = getLayout().getArguments();
		//Adds the flavour to the API args.
		if (_currentFlavour == null && !_flavours.isEmpty())
			_currentFlavour = _flavours.get(0);
		if (_currentFlavour != null)
			result.add(_currentFlavour);
		
		return result;
	}
	
	@Override
	public void selectionChanged(String newSelection) {
		// Check if the current flavour is equal to the `newSelection' and if it is not, then
		// change the flavour and re-populate the tab.
		if (!_currentFlavour.equals(newSelection)) {
			_currentFlavour = newSelection;
			// Repopulating the tab runs the APIs again, and getArguments now appends the new
			// flavour.
			getTab().populate();
		}
	}

	@Override
	public void selectionRenamed(String oldName, String newName) {
		// No rename allowed in the flavours combo
		
	}
}
