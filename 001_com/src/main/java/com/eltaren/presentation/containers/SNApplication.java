/*
 * Represents one top-level application built from a frame map, with a panel that holds its
 * second-level layouts. obtainSecondLevelTabs fetches those layouts from
 * PresentationBuilderFacade. It shows them in a tabbed pane with a change listener, or, when there
 * is a single layout and tabs are hidden, puts that layout directly in the panel. Population,
 * commits, default buttons, help lookups and volatile refreshes are forwarded to the layout at the
 * _currentTab index, which setCurrentChildTab sets and render resets to 0. Every use of the layout
 * list that takes a lock synchronizes on the list itself. A modal layout, when one is set, takes
 * precedence in getSelectedLayout.
 */
package com.eltaren.presentation.containers;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.antialias.AATabbedPane;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.help.HelpItem;
import com.eltaren.presentation.listeners.change.ChangeListenerFactory;
import com.eltaren.presentation.listeners.change.SafeSNTabPaneListener;
import com.eltaren.presentation.listeners.mouse.MouseListenerFactory;

import de.dordatro.q.looknfeel.SNCloseTabbedPaneUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

public class SNApplication implements SNTabItem, HelpItem
{
    private String 			_id;
	private String 			_label;
	private int 			_order;
	/**
	 * Holds the layouts in tab order. The list also serves as the lock object, so it must never be
	 * replaced.
	 */
	private List<SNLayout>  _layouts = new ArrayList<SNLayout>();
	private SNLayout        _modalLayout;
	private AAPanel         _container;
	private JTabbedPane     _layoutsTabPane;
	protected int           _currentTab;
	private String          _help;
	private boolean         _currentHelpItem;
	private Map<String, Object>      _data;
    private Icon _icon;
    private SafeSNTabPaneListener _changeListener;
    private boolean _hideLayoutTabs;

    public SNApplication(Map<String, Object> frame)
	{
        _id = (String) frame.get("Name");
        _label = (String) frame.get("Label");
        // "Order" must be present and stored as a Long.
        _order = ((Long) frame.get("Order")).intValue();
        _help = (String) frame.get("Help");
        // Help falls back to the application's name when the frame gives none.
        if (_help == null)
        	_help = _id;
        if (frame.containsKey("Icon"))
            _icon = IMConsole.getResourceFacade().getIcon((String) frame.get("Icon"));
        else
        	_icon = null;
        _data = frame;
        _container = new AAPanel(new BorderLayout());
        String hideFlag = (String) frame.get("HideLayoutTabs");
        // Any value other than exactly "False" hides the tabs. For example, "True" and "false"
        // both hide them.
        _hideLayoutTabs = hideFlag != null && !hideFlag.equals("False");
	}
	
	public Icon getIcon()
	{
        return _icon;
	}
	
    public boolean componentsDirty() 
	{
        synchronized (_layouts) 
        {
			if (!_layouts.isEmpty())
				return _layouts.get(_currentTab).componentsDirty();
			else
				return false;
        }
	}
    
	public SNTabItem getCurrentTabItem() 
	{
        synchronized (_layouts) 
        {
        	// Returns null when there is no tab pane, for example when a single layout is shown
        	// without tabs, or when the index falls outside either the pane or the list.
        	if (_layoutsTabPane == null)
        		return null;
        	else if (_currentTab >= _layoutsTabPane.getTabCount())
        		return null;
			else if (_currentTab >= _layouts.size() || _currentTab < 0)
				return null;
        	else
        		return _layouts.get(_currentTab);
        }
	}
    
	public void obtainSecondLevelTabs()
	{
        synchronized (_layouts) 
        {
        	// Clear existing Change Listener 
			clearLayoutTabPane();
			
			// Clear tabbed pane container if it exists
	        _container.removeAll();

	        List<SNLayout> layouts = PresentationBuilderFacade.getInstance().getSecondLevelTabs(this, _id);
	        // The list is cleared and refilled in place, so it stays the same object that callers
	        // lock on.
	        _layouts.clear();
	        if (layouts != null)
	            _layouts.addAll(layouts);

			if (_layouts != null && !_layouts.isEmpty())
			{
			    // If only one Layout then display without a tab
			    if (_layouts.size() > 1 || !_hideLayoutTabs)
			    {
			        _layoutsTabPane = new AATabbedPane();
			        _container.add(_layoutsTabPane, BorderLayout.CENTER);
			        _layoutsTabPane.setUI(new SNCloseTabbedPaneUI());
			        List<SNTabItem> tabs = new ArrayList<SNTabItem>();
			        for (SNLayout layout : _layouts)
			        {
			            _layoutsTabPane.addTab(layout.getLabel(), layout.getIcon(), layout.getContainer());
			            tabs.add(layout);
			        }
			        // The listener is given the layouts in the same order as the pane's tabs.
			        _changeListener = ChangeListenerFactory.createSNTabPaneListener(this, tabs);
			        _layoutsTabPane.addChangeListener(_changeListener);
			    }
			    else
			        _container.add(_layouts.get(0).getContainer(), BorderLayout.CENTER);
			}
        }
    }

    private void clearLayoutTabPane()
    {
        if (_layoutsTabPane != null)
        {
        	ChangeListener[] listeners = _layoutsTabPane.getChangeListeners();
        	for (int i = 0; i < listeners.length; i++)
        	{
        		if (listeners[i] instanceof SafeSNTabPaneListener)
                    _layoutsTabPane.removeChangeListener(listeners[i]);
        	}
        	_layoutsTabPane.removeAll();
        	_layoutsTabPane = null;
        }
    }

    public void render() 
    {
        synchronized (_layouts) 
        {
            // Resets the current index to 0 before rebuilding, so after a render the first layout
            // is both current and rendered.
            _currentTab = 0;
            obtainSecondLevelTabs();
			if (!_layouts.isEmpty())
				_layouts.get(_currentTab).render();
        }
    }

    public boolean needToRefresh() 
    {
        synchronized (_layouts) 
        {
            // A refresh is needed only while no layouts have been loaded.
            return _layouts.isEmpty();
        }
    }

    public void populate()
    {
        synchronized (_layouts) 
        {
			if (!_layouts.isEmpty())	
				_layouts.get(_currentTab).populate();
        }
	}

	public boolean commitAllChildren()
	{
	    synchronized (_layouts) 
        {
	        return _layouts.get(_currentTab).commitAllChildren();
        }
	}

	public void addLayout(SNLayout layout) 
	{
	    synchronized (_layouts) 
        {
            _layouts.add(layout);
            _layoutsTabPane.addTab(layout.getLabel(), layout.getIcon(), layout.getContainer());
            _changeListener.addTab(layout);
        }
	}

    public void removeLayout(SNLayout layout) 
    {
        synchronized (_layouts) 
        {
            // The index is read before removal, and the same position is removed from the pane.
            // This relies on the list and the pane being kept in the same order.
            int index = _layouts.indexOf(layout);
            _layouts.remove(layout);
            _layoutsTabPane.removeTabAt(index);
            _changeListener.removeTab(layout);
        }
    }
    
    public SNLayout getLayout(int i)
    {
        synchronized (_layouts) 
        {
            return _layouts.get(i);
        }
    }
    
    public List<SNLayout> getLayouts()
    {
        synchronized (_layouts) 
        {
            // Returns the list itself, not a copy. The lock is released as soon as it returns.
            return _layouts;
        }
    }

    public String getId() 
	{
		return _id;
	}

	public void setId(String pId) 
	{
		_id = pId;
	}

	public String getLabel() 
	{
		return _label;
	}

	public void setLabel(String pLabel) 
	{
		_label = pLabel;
	}

	public int getOrder() 
	{
		return _order;
	}

	public void setOrder(int pOrder) 
	{
		_order = pOrder;
	}

	public Map<String, Object> getData()
	{
		return _data;
	}

    public AAPanel getContainer() 
    {
        return _container;
    }

    public void setCurrentChildTab(int i) 
    {
        _currentTab = i;
    }

    public void setDefaultButton() 
    {
        synchronized (_layouts) 
        {
			if (!_layouts.isEmpty())
				_layouts.get(_currentTab).setDefaultButton();
        }
    }

    public String getHelpId() 
    {
        synchronized (_layouts) 
        {
        	if (_layouts == null || _layouts.isEmpty())
        		return _help;
        	else
        		return _layouts.get(_currentTab).getHelpId();
		}
    }

    public boolean isCurrentHelpItem() 
    {
        synchronized (_layouts) 
        {
        	// True if any layout is the current help item; otherwise falls back to this
        	// application's own flag.
        	if (_layouts == null || _layouts.isEmpty())
        		return _currentHelpItem;
        	else
            	for (SNLayout layout : _layouts)
	            {
        	        if (layout.isCurrentHelpItem())
        	            return true;
        	    }
        	return _currentHelpItem;
		}
    }

    public void setCurrentHelpItem(boolean set) 
    {
       _currentHelpItem = set;
    }

    public void setAsHelpListener() 
    {
    	_layoutsTabPane.addMouseListener(MouseListenerFactory.createHelpItemMouseListener(this));
    }

	public void refresh() 
	{
        render();
        populate();
    }

    public void refreshVolatileComponents()
    {
        synchronized (_layouts) 
        {
			if (!_layouts.isEmpty())	
				_layouts.get(_currentTab).refreshVolatileComponents();
        }
	}

    public void setDiscardChanges()
    {
        synchronized (_layouts) 
        {
            // Uses the pane's selected tab when a pane exists, otherwise the first layout.
            SNLayout discardCurrentLayout = _layoutsTabPane != null ? getLayout(_layoutsTabPane.getSelectedIndex()) : _layouts.get(0);
            discardCurrentLayout.setDiscardChanges();
        }
	}

	@Override
	public boolean canChangeState()
	{
	    // State changes are allowed when there is no pane or nothing is selected. Otherwise the
	    // selected layout decides.
	    if (_layoutsTabPane == null || getContainer() == null || _layoutsTabPane.getSelectedIndex() < 0)
	        return true;
	    else
    	    return getLayout(_layoutsTabPane.getSelectedIndex()).canChangeState();
	}

    public void setSelectedComponent(AAPanel tabbedPane)
    {
        if (_layoutsTabPane != null)
            _layoutsTabPane.setSelectedComponent(tabbedPane);
    }
    
    public void setLayoutTitle(SNLayout layout, String title)
    {
        int i = 0;
        // A layout's position among the pane's child components is used as its tab index.
        for (Component component : _layoutsTabPane.getComponents())
        {
            if (layout.getContainer().equals(component))
                _layoutsTabPane.setTitleAt(i, title);
            i++;
        }
    }
    
    public void setLayoutTooltip(SNLayout layout, String tip)
    {
        int i = 0;
        for (Component component : _layoutsTabPane.getComponents())
        {
            if (layout.getContainer().equals(component))
                _layoutsTabPane.setToolTipTextAt(i, tip);
            i++;
        }
        
    }

    public SNLayout getSelectedLayout()
    {
        // A modal layout, when set, is returned before any tab checks.
        if (_modalLayout != null)
            return _modalLayout;
        synchronized (_layouts) 
        {
            if (_layoutsTabPane == null)
                return null;
            else if (_currentTab >= _layoutsTabPane.getTabCount())
                return null;
            else if (_currentTab >= _layouts.size() || _currentTab < 0)
                return null;
            else
                return _layouts.get(_currentTab);
        }
    }

    public void setModalLayout(SNLayout modal)
    {
        _modalLayout = modal;
        
    }
}
