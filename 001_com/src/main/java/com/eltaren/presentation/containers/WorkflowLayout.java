/*
 * TabGroup variant that lays its content out left to right, never reports unsaved changes and
 * always allows state changes. When help metadata is set, renderLayout puts a disabled help
 * component in a split pane to the left of the tab panel; otherwise the tab panel is added alone.
 * In both cases the first tab is renamed to the layout's label.
 */
package com.eltaren.presentation.containers;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.bean.SNToolbar;
import com.eltaren.admin.util.SNSplitPaneUI;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.components.SNComponent;
import com.eltaren.presentation.components.SNComponentFactory;

import java.awt.BorderLayout;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JSplitPane;

public class WorkflowLayout extends TabGroup
{
	private SNComponent _helpText;
	private Map<String, Object> _helpTextMD;
	
	public WorkflowLayout(SNApplication application, Map<String, Object> data)
	{
		super(application, data);
		
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> helpTextMD = (List<Map<String, Object>>)data.get("HelpComponent");
		if (helpTextMD != null && !helpTextMD.isEmpty())
			_helpTextMD = helpTextMD.get(0);
		
		// The help pane is currently disabled.
		_helpTextMD = null;
	}
	
	/**
	 * Always false, whatever the children hold.
	 */
	public boolean componentsDirty()
	{
		return false;
	}
	
	public boolean isDirty()
	{
		return false;
	}
	
	@Override
	public void renderLayout()
	{
		getContainer().removeAll();
		getContainer().setLayout(new BoxLayout(getContainer(), BoxLayout.X_AXIS));
		renderTabPanelEmpty();
		renderTabPanel();
		if (_helpTextMD != null)
		{
			AAPanel helpWindow = new AAPanel(new BorderLayout());
		
			// The help component is created against the current tab, but it is registered on the
			// first tab's component list, so that tab's searches and population include it.
			_helpText = SNComponentFactory.createComponentDescriptor(this, getCurrentTab(), null, _helpTextMD);
			_helpText.setEnabled(false);
			
			AAPanel wrapperPanel = new AAPanel(new BorderLayout());
			String title = "Workflow help";
			
			if (_helpTextMD.containsKey("Label"))
				title = (String)_helpTextMD.get("Label");
			wrapperPanel.add(new SNToolbar(title, null), BorderLayout.NORTH);
			wrapperPanel.add(_helpText.getComponent(), BorderLayout.CENTER);
		
			helpWindow.add(wrapperPanel,  BorderLayout.CENTER);
			
		
			_componentTabs.get(0).addSNComponent(_helpText);
			JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, helpWindow, _tabPanel);
			// The divider sits at a quarter of the root frame's width, capped at 300: a 1000-pixel
			// frame gives 250 and a 1600-pixel frame gives 300.
			splitPane.setDividerLocation(
					Utils.getRootFrame().getWidth() / 4 < 300 ? 
							Utils.getRootFrame().getWidth() / 4 : 300);
			splitPane.setOneTouchExpandable(true);
			splitPane.setDividerSize(8);
			splitPane.setUI(new SNSplitPaneUI());
		
			getContainer().add(splitPane);
		}
		else
			getContainer().add(_tabPanel);
		
		// Needs at least one tab; with none, get(0) throws.
		_componentTabs.get(0).setTabName(getLabel());
	}

	@Override
	public boolean canChangeState()
	{
		return true;
	}
	
	/**
	 * Removal is delegated to the parent, which is asked to drop this layout.
	 */
	public void close()
	{
		getParent().removeLayout(this);
	}
}
