/*
 * Holds the components of one tab of an SNLayout and decides which Swing panel stands for it.
 * render either hands out a shared placeholder panel or builds the real panel once, on the first
 * non-empty render, through SNComponentRenderer. The real panel is wrapped in a scroll pane unless
 * a fill component was found. _displayedTab records which panel was last handed out, and
 * emptyTabDisplayed, hasRendered and the placeholder check in addToolbarButtons read it.
 * _populated gates isDirty and needToRefresh, and setDiscardChanges clears it. Subscribers get
 * topic/value messages through prePublish and publish while the subscriber list is locked.
 */
package com.eltaren.presentation.containers;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.bean.EmptyTab;
import com.eltaren.admin.bean.SNToolbar;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.components.GridDescriptor;
import com.eltaren.presentation.components.SNComponent;
import com.eltaren.presentation.components.SNComponentWithFill;
import com.eltaren.presentation.components.SNContainer;
import com.eltaren.presentation.jobqueue.PopulateTabQueuedJob;
import com.eltaren.presentation.listeners.action.ActionListenerFactory;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class SNTab {
	private static final long serialVersionUID = -9153711257405855847L;
	private AAPanel _realTab;
	private String _caption;
	private EmptyTab _emptyTab = new EmptyTab();
	private AAPanel _displayedTab;
	/**
	 * Set from the result of SNComponentRenderer.renderPanel; when true the real panel is returned
	 * bare instead of inside a scroll pane.
	 */
	private boolean _hasfillComponent;
	private String _tabName;
	/**
	 * Only addSNComponent sets this, and it can only go from false to true: once any
	 * GridDescriptor reports silent commit, later components are not consulted.
	 */
	private boolean _silentCommit;
	/**
	 * When false, isDirty reports clean whatever the components hold, and needToRefresh reports
	 * true.
	 */
	private boolean _populated;
	private List<SNComponent> _snComponents = new ArrayList<SNComponent>();
	private SNLayout _layout;
	private boolean _hasSaveAction = false;
	/**
	 * Guarded by synchronizing on the list itself in addSubscriber, prePublish and publish.
	 */
	private List<SNComponent> _subscribers;

	public SNTab(String tabName, SNLayout layout)
	{
		_tabName = tabName;
		_layout = layout;
		_subscribers = new ArrayList<SNComponent>();
	}
	
	public void setTabName(String caption)
	{
		_tabName = caption;
	}

	/**
	 * The real panel is built only while _realTab is null, so components added after the first
	 * non-empty render are not laid out again by this method.
	 */
	public JComponent render(boolean showEmpty) {
		if (showEmpty){
			_layout.getToolbar().clear();
			return getEmptyTab();
		} else	{
			if (_realTab == null)
				renderRealTab();
			if (_hasfillComponent)
				return getTab();
			else{
				// A new scroll pane is made on every call; it scrolls 14 pixels per arrow step and
				// 140 per page step.
				JScrollPane wrapperPanel = new JScrollPane();
				wrapperPanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
				wrapperPanel.setViewportView(getTab());
				wrapperPanel.getVerticalScrollBar().setBlockIncrement(140);
				wrapperPanel.getVerticalScrollBar().setUnitIncrement(14);
				wrapperPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
				return wrapperPanel;
			}
		}
	}
	
	/**
	 * When the layout data has a "Watermark" key, the panel paints that icon over its children at
	 * 20% opacity, 10 pixels in from the bottom-right corner. For example, an 800x600 panel with a
	 * 64x64 icon draws it at (726, 526). The icon is looked up again on each paint.
	 */
	private void renderRealTab()
	{
		Map<String, Object> data = _layout.getData();
		if (data.containsKey("Watermark"))
		{
			_realTab = new AAPanel()
			{
				private static final long serialVersionUID = 1L;
				private Composite _alpha_composite = AlphaComposite.getInstance(AlphaComposite.SRC_ATOP, 0.20f);

				public void paint(Graphics g) {
					super.paint(g);
					Graphics2D g2d = (Graphics2D) g;
					String watermark = (String) _layout.getData().get("Watermark");
					ImageIcon wIcon = IMConsole.getResourceFacade().getIcon(watermark);
					Composite origComposite = g2d.getComposite();
					if (wIcon != null)
					{
						int wX = this.getWidth() - wIcon.getIconWidth() - 10;
						int wY = this.getHeight() - wIcon.getIconHeight() - 10;
						g2d.setComposite(this._alpha_composite);
						g2d.drawImage(wIcon.getImage(), wX, wY, null);
					}
					// Restored even when no icon was found, so later painting with the same
					// Graphics is not left translucent.
					g2d.setComposite(origComposite);
				}
			};
		}
		else
			_realTab = new AAPanel();
		_hasfillComponent = SNComponentRenderer.renderPanel(_realTab, _snComponents);
	}
	
	void setCaption(String caption)
	{
		_caption = caption;
	}
	
	/**
	 * The caption takes priority over the tab name, and the current noun label is appended when
	 * the layout has a current noun. The text is wrapped in html unless it already starts with
	 * "<html>", ignoring case. For example, tab "Users" with noun label "admin" gives "<html>Users
	 * - admin</html>".
	 */
	public void setToolbarText(SNToolbar toolbar)
	{
		String toolbarText = null;
		if (_caption == null)
		{
			toolbarText = _tabName;
		}
		else
		{
			toolbarText = _caption;
		}
		
		if (_layout.getCurrentNoun() != null)
		{
			toolbarText += " - " + _layout.getCurrentNounLabel();
		}
		
		
		if (!toolbarText.toLowerCase().startsWith("<html>"))
			toolbarText = String.format("<html>%s</html>", toolbarText);
		
		toolbar.clear();
		toolbar.setText(toolbarText);
	}
	
	public void addToolbarButtons()
	{

		SNToolbar toolbar = _layout.getToolbar();

		// Locking the toolbar keeps a clear-then-add sequence from interleaving with another call
		// on the same toolbar.
		synchronized (toolbar)
		{
			setToolbarText(toolbar);

			// Component, save and run buttons are skipped when the placeholder panel is showing or
			// the tab has no components; only the text is set then.
			if ((!(getContainer() instanceof EmptyTab)) && (_snComponents != null) && (!(_snComponents.isEmpty())))
			{
				boolean hasSave = false;
				boolean hasRun = false;
				for (SNComponent child : _snComponents)
				{
					if (child.requiresSaveButton())
					{
						hasSave = true;
					}
					if (child.canAddRunButtonToToolbar())
					{
						hasRun = true;
					}
					// Each child adds its own buttons in list order, before the shared save and
					// run buttons.
					child.addComponentSpecificButtonsToToolBar();
				}

				// Add the save button if one of the other corresponding
				// components uses the save button.
				if (hasSave)
				{
					// Once set, this flag is never cleared by this class.
					_hasSaveAction = true;
					ActionListener al = ActionListenerFactory.createSaveButtonActionListener(this);
					// The save button's initial state comes from isDirty, which is false until the
					// tab is populated.
					toolbar.addSaveButton(Utils.localizeCaption("[btn.save]"), al, "Icons/16x16/disk_blue.png",
							this.isDirty());
				}
				
				if (hasRun)
				{
					toolbar.addButton(Utils.localizeCaption("[btn.run]"),
							ActionListenerFactory.createDelayedPopulateButtonActionListener(this.getLayout(), this),
							"Icons/16x16/media_play_green.png");
				}
				
				this.getLayout().addButtonsToToolbar();
			}


			// Re-applies the current look and feel to the toolbar and the buttons just added to
			// it.
			SwingUtilities.updateComponentTreeUI(toolbar);

		}
	}
	
	public boolean hasSaveAction()
	{
		return _hasSaveAction;
	}

	public boolean isSilentCommit() {
		return _silentCommit;
	}
	
	public SNLayout getLayout() {
		return _layout;
	}
	
	/**
	 * Marks the real panel as displayed; it returns null if render has not built it yet.
	 */
	public AAPanel getTab() {
		_displayedTab = _realTab;
		return getDisplayedTab();
	}
	
	private AAPanel getDisplayedTab() {
		return _displayedTab;
	}

	public AAPanel getEmptyTab() {
		_displayedTab = _emptyTab;
		return getDisplayedTab();
	}
	
	public boolean emptyTabDisplayed() {
		return _displayedTab instanceof EmptyTab; 
	}
	
	public boolean hasFillComponent()
	{
		return _hasfillComponent;
	}
	
	public AAPanel getRealTab()
	{
		return _realTab;
	}
	
	public void addSNComponent(SNComponent component) {
		
		_snComponents.add(component);
		
		if (!_silentCommit && component instanceof GridDescriptor)
			_silentCommit = ((GridDescriptor)component).isSilentCommit();
	}
	
	public List<SNComponent> getSnComponents() {
		return _snComponents;
	}
	
	/**
	 * Containers are expanded through their own getLeafSNComponents, and the order of the
	 * top-level list is kept.
	 */
	public List<SNComponent> getLeafSNComponents() {
		List<SNComponent> components = new ArrayList<SNComponent>();
		for (SNComponent component : getSnComponents())
		{
			if (component instanceof SNContainer)
			{
				components.addAll(((SNContainer)component).getLeafSNComponents());
			}
			else
			{
				components.add(component);
			}
		}
		return components;
	}

	public String getTabName(){
		return _tabName;
	}
	
	/**
	 * A tab that was never populated, or whose changes were discarded, is never dirty. Otherwise
	 * one dirty top-level component is enough.
	 */
	public boolean isDirty()
	{
		if (!_populated)
			return false;

		for (SNComponent component : _snComponents)
		{
			if (component.isComponentDirty())
			{
				return true;
			}
		}
		
		return false;
	}

	public boolean hasCurrentHelpItem()
	{
		for (SNComponent component : _snComponents)
		{
			if (component.isCurrentHelpItem())
				return true;
		}
		
		return false;
	}
	
	/**
	 * Scans in the same order as hasCurrentHelpItem and returns the help id of the first match.
	 */
	public String getCurrentComponentHelpId()
	{
		for (SNComponent component : _snComponents)
		{
			if (component.isCurrentHelpItem())
			{
				return (component.getHelpId());
			}
		}
		
		return null;
	}
	
	/**
	 * Appends a star on each call, so two calls leave "<html>X</html>**".
	 */
	public void setDirty()
	{
		SNToolbar toolbar = _layout.getToolbar();
		toolbar.setText(toolbar.getText() + "*");
	}
	
	/**
	 * With delayedOnly, only components reporting delayed populate are collected, and containers
	 * contribute their delayed children instead of themselves. Otherwise the live top-level list
	 * is passed. No job starts when nothing was collected.
	 */
	public void populate(boolean fieldContainersOnly, boolean delayedOnly)
	{
		List<SNComponent> fillComponents = null;
		if (delayedOnly)
		{
			fillComponents = new ArrayList<SNComponent>();
			for (SNComponent component : this.getSnComponents())
			{
				if (component.hasDelayedPopulate())
				{
					if (component instanceof SNContainer)
						fillComponents.addAll(((SNContainer)component).getDelayedComps());
					else
						fillComponents.add(component);
				}
				
			}
		}
		else
		{
			fillComponents = this.getSnComponents();
		}
		
		if (!fillComponents.isEmpty())
			new PopulateTabQueuedJob(this, fillComponents, fieldContainersOnly).execute();
	}
	
	public JComponent getContainer() {
		return _displayedTab; 
	}


	public boolean isCurrentTabDirty()
	{
		return isDirty();
	}
	
	public boolean needToRefresh()
	{
		return (!_populated);
	}
	
	public void populate()
	{
		populate(false, false);
	}

	public void setPopulated(boolean populated) {
		_populated = populated;		
	}

	/**
	 * Keys are component ids with the caller's own id left out; if ids repeat, the later
	 * component's entry replaces the earlier one.
	 */
	public Map<String, List<Object>> getPeerComponentArguments(String id)
	{
		Map<String, List<Object>> map = new HashMap<String, List<Object>>();
		for (SNComponent child : _snComponents)
		{
			if (child.getId().equals(id))
				continue;
			
			map.put(child.getId(), child.getArguments());
		}
		
		return map;
	}

	public Map<String, Object> getPeerComponentValues(String id)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		for (SNComponent child : _snComponents)
		{
			if (child.getId().equals(id))
				continue;
			
			map.put(child.getId(), child.getValue());
		}
		
		return map;
	}
	
	/**
	 * SNComponentWithFill is tested first, so a component matching both types is filled only
	 * through that path.
	 */
	public void refreshVolatileComponents() 
	{
		for (SNComponent component : this.getSnComponents())
		{
			if (component instanceof SNComponentWithFill)
				((SNComponentWithFill)component).fillIfVolatile();
			else if (component instanceof SNContainer)
				((SNContainer)component).fillIfVolatile();
				
		}
	}
	
	public boolean getPopulated() {
		return _populated;
	}
	
	/**
	 * Clearing the populated flag makes isDirty false and needToRefresh true, so pending edits
	 * stop counting.
	 */
	public void setDiscardChanges()
	{
		_populated = false;
	}

	public boolean inError() {
		for (SNComponent component : this.getSnComponents())
		{
			if (component.inError())
				return true;
		}
		return false;
	}

	public boolean isPopulated() {
		return _populated;
	}
	
	public void handleException(Throwable t)
	{
		new SafeSwing().handleException(t);
	}
	
	public SNComponent getComponent(String id)
	{
		return getSubComponent(this.getSnComponents(), id);
	}
	
	/**
	 * Depth-first search that matches either the plain id or the layout id plus "_" plus the id;
	 * for layout "main" and id "name", "main_name" also matches. A component with a null id is
	 * reported and ends the search at its level. Null entries skip the id checks.
	 */
	private SNComponent getSubComponent(List<SNComponent> components, String id)
	{
		for (SNComponent component : components)
		{
			if (component != null && component.getId() == null)
            {
                new SafeSwing().handleException(new Exception("Component of type " + component.getClass().toString() + " has no ID"));
                return null;
            }
			
			if (component != null && component.getId().equals(id))
				return component;
			
			String scopedId = getLayout().getId() + "_" + id;
			if (component != null && component.getId().equals(scopedId))
			{
				return component;
			}
			
			if (component instanceof SNContainer)
			{
				List<SNComponent> subComponents = ((SNContainer)component).getContainerSNComponents();
				SNComponent matchingComponent = getSubComponent(subComponents, id);
				if (matchingComponent != null)
					return matchingComponent;
			}
		}
			
		return null;
	}
	
	public void addSubscriber(SNComponent component)
	{
		synchronized (_subscribers)
		{
			_subscribers.add(component);
		}
	}
	
	/**
	 * Stops at the first subscriber that vetoes, so subscribers later in the list are not asked.
	 */
	public boolean prePublish(String topic, String value)
	{
		synchronized (_subscribers)
		{
			for (SNComponent subscriber : _subscribers)
			{
				if (!subscriber.preMessagePublished(topic, value))
					return false;
			}
		}
		
		return true;
	}
	
	public void publish(String topic, String value)
	{
		synchronized (_subscribers)
		{
			for (SNComponent subscriber : _subscribers)
			{
				subscriber.messagePublished(topic, value);
			}
		}
	}
	
	/**
	 * Needs the real panel to exist, because the cursor is set on it. The finally block restores
	 * the cursor even if the commit throws.
	 */
	public void save()
	{
		try
		{
			this.getRealTab().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			if (this.getLayout().commitAllChildren())
			{
				boolean refresh = false;
				for (SNComponent component : this.getSnComponents())
				{
					// The || short-circuits, so after one component asks for a refresh, the rest
					// are not asked.
					refresh = refresh || component.refreshAfterSave();
				}

				if (refresh)
					this.getLayout().populateCurrentTab();
			}
		}
		finally
		{
			this.getRealTab().setCursor(null);
		}
	}

	/**
	 * True only after getTab has made the real panel the displayed one.
	 */
	public boolean hasRendered() {
		return (_displayedTab != null && _displayedTab == _realTab);
	}
}
