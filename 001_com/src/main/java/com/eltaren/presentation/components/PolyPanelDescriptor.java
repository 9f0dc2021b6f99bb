/*
 * Container component that fetches a list of child component descriptions, builds a descriptor for
 * each, and lays them out either in one scrollable panel or in a tabbed pane when the children
 * carry more than one distinct tab name. Children arrive through populateJComponent (from the
 * prefetched GET API result) or refresh (a direct fetch through the facade). Both paths go through
 * buildComponents, which splits children into inline ones and ones grouped by extern name.
 * renderAndPopulate then disposes the old children, installs the externals on the layout, renders,
 * queues a populate job and publishes a timestamp to subscribers. _lock guards each rebuild, while
 * _subscribers is guarded by its own monitor.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNPolyPanel;
import com.eltaren.presentation.PolyPanelEtchedBorder;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.containers.SNComponentRenderer;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.jobqueue.PopulateTabQueuedJob;
import com.eltaren.presentation.listeners.change.SafeChangeListener;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PolyPanelDescriptor extends SNContainer
{
	/**
	 * Children currently shown; replaced on every render, and in the non-tabbed case extended with
	 * the external children after drawing.
	 */
	private List<SNComponent> _snComponents;
	private SNPolyPanel _container;
	private boolean _useBorder;
	private boolean _invisibleDuringRender;
	/**
	 * Components told about prePublish and publish calls; reset to a new empty list by
	 * populateJComponent.
	 */
	private List<SNComponent> _subscribers;
	/**
	 * Layout arguments recorded by getApis for the GET category and copied by getLayoutArgs.
	 */
	private List<Object> _args;
	private Object _lock = new Object();
	private boolean _isTabbed;
	private JTabbedPane _pane;
	/**
	 * One single-entry map per tab, in tab order, mapping the tab name to its children, so index i
	 * lines up with tab i of _pane.
	 */
	private List<Map<String, List<SNComponent>>> _tabbedComponents;

	public PolyPanelDescriptor(
			SNLayout layout,
			SNTab tab,
			SNContainer container,
			Map<String, Object> args)
	{
		super(layout, tab, container, args);
		_snComponents = new ArrayList<>();
		_subscribers = new ArrayList<>();
		_useBorder = getBool(args, "Border");
		_invisibleDuringRender = getBool(args, "InvisibleDuringRender");
	}
	
	@Override
	public void addSubscriber(SNComponent panel)
	{
		synchronized(_subscribers)
		{
			_subscribers.add(panel);
		}
	}

	@Override
	public boolean prePublish(String filter, String subscribeTo)
	{
		synchronized(_subscribers)
		{
			for (SNComponent sub : _subscribers)
				if (! sub.preMessagePublished(filter, subscribeTo))
					return false;
			return true;
		}
	}

	@Override
	public void publish(String filter, String publishTo)
	{
		synchronized(_subscribers)
		{
			for (SNComponent sub : _subscribers)
				sub.messagePublished(filter, publishTo);
		}
	}

	@Override
	public List<SNComponent> getContainerSNComponents()
	{
		return _snComponents;
	}
	
	@Override
	public List<SNComponent> getVisibleContainerSNComponents()
	{
		// In tabbed mode only the selected tab's children count as visible; with no selection
		// (index -1) the result is an empty list.
		if (_isTabbed && _pane != null)
		{
			int selectedIndex = _pane.getSelectedIndex();
			if (selectedIndex >= 0)
			{
				Map<String, List<SNComponent>> map = _tabbedComponents.get(selectedIndex);
				// Each tab map holds exactly one entry, so the first array element is that tab's
				// child list.
				return ((Map.Entry<String, List<SNComponent>>) map.entrySet().toArray()[0]).getValue();
			}
			else
				return new ArrayList<>();
		}
		else
			return _snComponents;
	}

	/**
	 * Unlike getVisibleContainerSNComponents, this gathers children from every tab in tab order;
	 * SET API collection and dirty rely on it.
	 */
	public List<SNComponent> getAllContainerSNComponents()
	{
		if (_isTabbed)
		{
			List<SNComponent> full = new ArrayList<>();
			for (int i=0;i<_pane.getTabCount();++i)
			{
				Map<String, List<SNComponent>> map = _tabbedComponents.get(i);
				List<SNComponent> l = ((Map.Entry<String, List<SNComponent>>) map.entrySet().toArray()[0]).getValue();
				full.addAll(l);
			}
			return full;
		}
		else
			return _snComponents;
	}

	@Override
	protected SNBean getSNBean()
	{
		if (_container == null)
			_container = new SNPolyPanel(this);
		// The border is rebuilt on every call from the inherited insets _top, _left, _bottom and
		// _right.
		if (_useBorder)
			_container.getBean().setBorder(new CompoundBorder(new EmptyBorder(_top, _left, _bottom, _right), new PolyPanelEtchedBorder()));
		return _container;
	}

	@Override
	public void populateJComponent(boolean force)
	{
		setNoScroll(false);
		synchronized(_lock)
		{
			// Subscribers from the previous build are discarded before the rebuild.
			_subscribers = new ArrayList<>();
			// The first API's result is a list of argument maps, one per child.
			List<Map<String, Object>> comps = (List<Map<String, Object>>) getApi(0).getResult();
			renderAndPopulate(buildComponents(comps));
		}
	}
	
	/**
	 * Used by refresh: fetches the child list through the facade with the GET API and current
	 * arguments instead of using a prefetched result.
	 */
	private Map<String, Object> getSnComponentList()
	{
		try
		{
			List<Map<String, Object>> components = (List<Map<String, Object>>) PresentationBuilderFacade.getInstance().getObject(getGetApi(), getArguments());
			return buildComponents(components);
		}
		catch (RuntimeException e)
		{
			// null it all out since it's in limbo
			getLayout().removeAllExternals();
			_snComponents = new ArrayList<>();
			
			// remove all comps
			_container.getBean().removeAll();
			_container.getBean().repaint();
			
			// The panel is emptied first, then the failure is rethrown so the caller still sees
			// it.
			throw e;
		}
	}
	
	private Map<String, Object> buildComponents(List<Map<String, Object>> components)
	{
		synchronized (_lock)
		{
			// Reset on every build and set true only when two different non-empty tab names appear
			// among the inline children.
			_isTabbed = false;
			
			getLayout().removeAllExternals();
			Map<String, List<SNComponent>> externalMap = new HashMap<>();
			List<SNComponent> comps = new ArrayList<> ();
			if (components != null && ! components.isEmpty())
			{
				String currentTabName = null;
				for (Map<String, Object> args : components)
				{
					SNComponent comp = SNComponentFactory.createComponentDescriptor(getLayout(), getTab(), this, args);
					// Children with an extern name are grouped under that name for placement
					// elsewhere in the layout; they are neither drawn here nor considered for
					// tabbing.
					if (comp.getExtern() != null)
					{
						List<SNComponent> list = externalMap.get(comp.getExtern());
						if (list == null)
							list = new ArrayList<>();
						list.add(comp);
						externalMap.put(comp.getExtern(), list);
					}
					else
					{
						comps.add(comp);
						
						// Example: tab names "A", "A", "B" make the panel tabbed, while "A", "",
						// "A" do not, because empty and null names are ignored.
						if (comp.getTabName() != null && ! comp.getTabName().equals(""))
						{
							if (currentTabName == null)
								currentTabName = comp.getTabName();
							else if (! comp.getTabName().equals(currentTabName))
								_isTabbed = true;
						}
					}
				}
			}
			// "Comps" maps to the inline children and "Extern" maps each extern name to its
			// children; renderAndPopulate reads both keys.
			Map<String, Object> retval = new HashMap<>();
			retval.put("Comps", comps);
			retval.put("Extern", externalMap);
			return retval;
		}
	}
	
	@Override
	public List<SNComponentApi> getApis(boolean force, ApiCategory category) 
	{
		// A subscribing panel requests no GET APIs; it only records the layout arguments and
		// rebuilds when a message is published to it.
		if (category == ApiCategory.GET && _subscribeTo != null)
		{
			_args = getLayout().getArguments();
			return new ArrayList<>();
		}
		else if (category == ApiCategory.GET && _subscribeTo == null)
		{
			List<SNComponentApi> apis = new ArrayList<>();
			if (canPopulate(force))
			{
				_args = getLayout().getArguments();
				List<String> noun = getApiNames(category);
				for (String n : noun)
				{
					Map<String, Object> api = PresentationBuilderFacade.BuildApiMap(n, _args);
					SNComponentApi compApi = new SNComponentApi(api, this);
					apis.add(compApi);
				}
			}
			setApis(apis);
			return apis;
		}
		else if (category == ApiCategory.SET)
		{
			// SET APIs are collected from every child, including those on unselected tabs.
			List<SNComponentApi> retval = new ArrayList<>();
			
			for (SNComponent sub : getAllContainerSNComponents())
				retval.addAll(sub.getApis(force, category));
			
			return retval;
		}
		
		 return super.getApis(force, category);
	}

	protected List<Object> getLayoutArgs()
	{
		List<Object> l = new ArrayList<>();
		// _args is assigned only in getApis for the GET category, so that must run first.
		l.addAll(_args);
		return l;
	}

	@Override
	public boolean canPopulate(boolean force) 
	{
		return null == _subscribeTo;
	}

	@Override
	public void handleMessagePublished(String changeFrom)
	{
		// A null or empty message clears the panel without fetching; any other value triggers a
		// full refresh.
		if (changeFrom == null || "".equals(changeFrom))
		{
			_container.getBean().removeAll();
			_container.getBean().repaint();
		}
		else
			refresh();
	}
	
	public void refresh()
	{
		synchronized(_lock)
		{
			renderAndPopulate(getSnComponentList());
		}
	}

	/**
	 * Old children are disposed before being replaced and old externals are removed before new
	 * ones are set; an empty child list returns early, leaving the bean blank with nothing queued
	 * or published.
	 */
	private void renderAndPopulate(Map<String, Object> retval)
	{
		if (_snComponents != null && _snComponents.size() > 0)
		{
			for (SNComponent comp : _snComponents)
				comp.dispose();
		}
		_snComponents = (List<SNComponent>) retval.get("Comps");
		getLayout().removeAllExternals();
		if (_snComponents.isEmpty())
		{
			_container.getBean().removeAll();
			_container.getBean().repaint();
			return;
		}
		Map<String, List<SNComponent>> externals = (Map<String, List<SNComponent>>) retval.get("Extern");
		
		synchronized(_lock)
		{
			if (_invisibleDuringRender)
				_container.getBean().setVisible(false);
			
			if (externals.size() > 0)
				getLayout().setExternals(externals);

			JComponent panel = _container.getBean();
			panel.setLayout(new BorderLayout());
			
			panel.removeAll();
			
			// Cleared so a non-tabbed render leaves no stale tab mapping behind.
			_tabbedComponents = null;
			
			if (_isTabbed)
			{
				_tabbedComponents = new ArrayList<>();
				// Groups children by tab name in order of first appearance; for example, tabs A,
				// B, A yield two tabs, with A holding children 1 and 3 and B holding child 2.
				for (SNComponent comp : _snComponents)
				{
					List<SNComponent> list = null;
					String tabName = comp.getTabName();
					for (Map<String, List<SNComponent>> map : _tabbedComponents)
					{
						for (Map.Entry<String, List<SNComponent>> entry : map.entrySet())
						{
							if (Objects.equals(entry.getKey(), tabName))
								list = entry.getValue();
						}
					}
					if (list == null)
					{
						list = new ArrayList<>();
						Map<String, List<SNComponent>> map = new HashMap<>();
						map.put(tabName, list);
						_tabbedComponents.add(map);
					}
					list.add(comp);
					
				}
				
				// A fresh tabbed pane replaces the previous one on each tabbed render.
				_pane = new JTabbedPane();
				for (Map<String, List<SNComponent>> map : _tabbedComponents)
				{
					for (Map.Entry<String, List<SNComponent>> entry : map.entrySet())
					{
						AAPanel p = new AAPanel();
						SNComponentRenderer.renderPanel(p, entry.getValue());
						_pane.addTab(entry.getKey(), p);
					}
				}
				
				panel.add(_pane);
				
				// Switching tabs clears the toolbar and has the tab add its buttons again; an
				// index of -1 is ignored.
				_pane.addChangeListener(new SafeChangeListener(new ChangeListener() 
		        {
		            public void stateChanged(ChangeEvent arg0) 
		            {
		            	JTabbedPane p = (JTabbedPane) arg0.getSource();
		            	int newTabNumber = p.getSelectedIndex();
		            	if (newTabNumber >= 0)
		            	{
			            	getLayout().getToolbar().clear();
			            	getTab().addToolbarButtons();
		            	}
		            }
		        }));
			}
			else
			{
				AAPanel child = new AAPanel();
				
				if (! _noScroll)
				{
					
					JScrollPane scroll = new JScrollPane();
					// The vertical scroll bar moves 14 pixels per unit and 140 per block.
					scroll.getVerticalScrollBar().setBlockIncrement(140);
					scroll.getVerticalScrollBar().setUnitIncrement(14);
					scroll.setBorder(new EmptyBorder(0,0,0,0));
					panel.add(scroll, BorderLayout.CENTER);
					
					scroll.setViewportView(child);
				}
				else
					panel.add(child, BorderLayout.CENTER);
				
				SNComponentRenderer.renderPanel(child, _snComponents);
				// Externals are appended after drawing, so the populate job and dirty checks
				// include them but this panel does not draw them; in the tabbed branch they are
				// not appended.
				_snComponents.addAll(getAllExternals(externals));
			}
			setPopulatedForNoun();

			// Population of the new children runs as a queued job for the tab.
			PopulateTabQueuedJob job = new PopulateTabQueuedJob(getTab(), _snComponents, false);
			job.execute();
			
			// notify subscribers with a timestamp, as after an API call
			final String v = Long.toString(new Date().getTime());
			if (prePublish(v))
				publish(v);

			// Undoes the _invisibleDuringRender hide once rendering is finished.
			_container.getBean().setVisible(true);
		}
	}
	
	private List<SNComponent> getAllExternals(Map<String, List<SNComponent>> externals)
	{
		synchronized(_lock)
		{
			List<SNComponent> all = new ArrayList<>();
			for (String label : externals.keySet())
			{
				List<SNComponent> comps = externals.get(label);
				for (SNComponent c : comps)
					all.add(c);
			}
			return all;
		}
	}

	@Override
	public void setValue(Object o) {}
	
	/**
	 * First asks any enclosing poly panel to show this panel, then selects the tab whose title
	 * equals the child's tab name; a non-tabbed panel or an unmatched name leaves the selection
	 * unchanged.
	 */
	public void showMe(SNComponent component)
	{
		if (this.getContainingPoly() != null)
			this.getContainingPoly().showMe(this);
			
		if (_isTabbed && _pane != null)
		{
			int index = -1;
			String itemTabName = component.getTabName();
			for (int i=0;i<_pane.getTabCount();++i)
			{
				String tabName = _pane.getTitleAt(i);
				if (tabName.equals(itemTabName))
				{
					index = i;
					break;
				}
			}
			if (index >= 0)
			{
				_pane.setSelectedIndex(index);
			}
		}
	}

	@Override
	public boolean dirty()
	{
		boolean dirty = false;
		List<SNComponent> list = getAllContainerSNComponents();
		for (SNComponent c : list)
		{
			// Short-circuit: once one child is dirty, isDirty is not called on the rest.
			dirty = dirty || c.isDirty();
		}
		return dirty;
	}
	
}
