/*
 * SNLayout without nouns that shows its tab panel in a BorderLayout, always allows population and
 * has no arguments. Rendering rebuilds the container from scratch. The optional "Caption" metadata
 * is applied to the current tab after the tab panel is built, so it replaces the tab name in
 * toolbar text.
 */
package com.eltaren.presentation.containers;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TabGroup extends SNLayout {
	private String _caption;

	public TabGroup(SNApplication application, Map<String, Object> data)
	{
		super(application, data);
		_caption = (String)data.get("Caption");
	}
	
	protected void dispatchImpl(String functionName, List<Object> args) {}
	
	public void populateLayout() {
		populateTab(0);
	}
	
	public void renderLayout() {
		getContainer().removeAll();
		getContainer().setLayout(new BorderLayout());
		renderTabPanelEmpty();
		renderTabPanel();
		if (_caption != null)
			getCurrentTab().setCaption(_caption);
		
		getContainer().add(_tabPanel, BorderLayout.CENTER);
	}
	
	public boolean canPopulate(String currentNoun) {
		return true;
	}
	
	public List<Object> getArguments() {
		return new ArrayList<Object>();
	}
	

	public boolean hasNouns() {
		return false;
	}
	
	/**
	 * Only the current tab is refreshed; the empty check keeps the index lookup from failing when
	 * there are no tabs.
	 */
	public void refreshVolatileComponents() 
	{
		if (!_componentTabs.isEmpty())
			_componentTabs.get(_currentTab).refreshVolatileComponents();
	}
}
