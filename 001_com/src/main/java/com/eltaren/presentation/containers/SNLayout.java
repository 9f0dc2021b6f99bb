/*
 * Builds and drives one screen of an application window from a configuration map. The constructor
 * reads the name, label, order, help id, icon and flags from that map and chooses a closable or a
 * plain panel. Tabs come from getSNTabs. renderTabPanel puts the toolbar at the top of _tabPanel
 * and, below it, either a single tab's content or a tabbed pane. populateTab records the current
 * tab index, renders when needed and then populates that tab. Menu actions, messages, dirty checks
 * and help lookups are all routed through the current tab, and subclasses supply rendering,
 * population and any further message handling.
 */
package com.eltaren.presentation.containers;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.antialias.AATabbedPane;
import com.eltaren.admin.bean.ClosablePanel;
import com.eltaren.admin.bean.SNToolbar;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.components.BorderLayoutPanelDescriptor;
import com.eltaren.presentation.components.PreviousNextButtonDescriptor;
import com.eltaren.presentation.components.SNComponent;
import com.eltaren.presentation.components.SNContainer;
import com.eltaren.presentation.help.HelpItem;
import com.eltaren.presentation.jobqueue.CommitTabChangesQueuedJob;
import com.eltaren.presentation.listeners.change.ChangeListenerFactory;
import com.eltaren.presentation.listeners.mouse.MouseListenerFactory;

import de.dordatro.q.looknfeel.SNTabbedPaneUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;

public abstract class SNLayout implements SNTabItem, HelpItem {

    private String               _id;
    private String               _label;
    private int                  _order;
    /**
     * Maps a menu action name to the components registered for it. registerMenuItemListener keeps
     * at most one entry per action for each pair of component id and layout id.
     */
    private Map<String, List<SNComponent>> _menuItemLIsteners;
    /**
     * Configuration map given to the constructor. equals and hashCode depend on it alone.
     */
    private Map<String, Object>  _data;
    private AAPanel              _container;
    private String               _currentNoun;
    private String               _currentNounLabel;
    /**
     * Set only when the "BatchCommands" entry is exactly the string "True".
     */
    protected boolean            _batchCommands      = false;

    /**
     * Index into _componentTabs of the tab that menu actions, messages and populateCurrentTab act
     * on. getCurrentTab returns null when this index is out of range.
     */
    protected int                _currentTab;

    private AAButton             _saveBtn;
    protected AAButton           _createBtn;
    protected AAButton           _deleteBtn;
    protected AAButton           _copyBtn;

	/**
	 * Help context id. It falls back to the layout name when "Help" is absent, and a
	 * SetHelpContextId message can replace it.
	 */
	private String _help;

	private boolean _currentHelpItem;

    private SNApplication        _parent;

    /**
     * Tabs in display order. The list is replaced with a fresh getSNTabs result only when
     * renderTabPanel is called with recreate true.
     */
    protected List<SNTab>        _componentTabs      = new ArrayList<SNTab>();

    protected SNToolbar          _toolbar;

    /**
     * Rebuilt by renderTabPanel to hold the toolbar and the tab content.
     */
    protected AAPanel            _tabPanel           = new AAPanel();

    private String _guid;
	/**
	 * Assigned only when two or more tabs are rendered, which is also the only case in which
	 * showTabInError reads it.
	 */
	protected JTabbedPane _panel;
	
	protected Icon _icon;

	/**
	 * Passed to PresentationBuilderFacade.getSNTabs to build this layout's tabs.
	 */
	private String _componentsApi;

	/**
	 * When set, componentsDirty reports false, so canChangeState never prompts. isDirty still
	 * reports the tabs' real state.
	 */
	private boolean _ignoreDataDirty;
	
	/**
	 * Records the border panel each external component was added to, so removeAllExternals can
	 * take it out again. The map also serves as the lock for external changes.
	 */
	private Map<SNComponent, SNContainer> _externals;
		
	/**
	 * True while populateTab runs.
	 */
	protected boolean _populating;

    /**
     * "Closable" counts as on for any value except "0". "Order" must be a Long, and "Name",
     * "GUID", "Label", "Help" and "ComponentsApi" must be Strings, or the casts throw.
     */
    public SNLayout(SNApplication parent, Map<String,Object> data){

    	if(data.containsKey("Closable") && !data.get("Closable").toString().equals("0")){
    		
    		_container = new ClosablePanel() {
				private static final long serialVersionUID = 1L;

				@Override
				public void onClose() {
					// Closing the panel asks the owning application to remove this layout.
					SNLayout.this.getParent().removeLayout(SNLayout.this);
				}
			};
			
    	}else{
    		_container = new AAPanel();
    	}
    	
        _parent = parent;
        _id        = (String)data.get("Name");
        _guid      = (String)data.get("GUID");
        _label     = (String)data.get("Label");
        // Throws NullPointerException when "Order" is absent.
        _order     = ((Long)data.get("Order")).intValue(); 
        _help      = (String)data.get("Help");
        _componentsApi      = (String)data.get("ComponentsApi");
        
        if(_help == null){
        	_help = _id;
        }
        
    	if(data.containsKey("Icon")){
    		_icon = IMConsole.getResourceFacade().getIcon((String)data.get("Icon"));
    	}else{
    		_icon = null;
    	}

        String batchSet = (String) data.get("BatchCommands");

        if (batchSet != null && batchSet.equals("True")) {
            _batchCommands = true;
        }
		
		_data = data;
				
		_toolbar = new SNToolbar(null);
		
		_externals = new HashMap<SNComponent, SNContainer>();
		
        _menuItemLIsteners = new HashMap<String, List<SNComponent>>();
        
        // Any value other than the string "False" turns this on, e.g. "True" or "1". An absent
        // entry leaves it off.
        _ignoreDataDirty = data.get("IgnoreDataDirty") != null && !data.get("IgnoreDataDirty").equals("False");
		
    }

	/**
	 * Rebuilds the tab list from getSNTabs before rendering.
	 */
	protected void renderTabPanelEmpty() {
		renderTabPanel(true);
	}
	
	
    public Icon getIcon(){
    	return _icon;
    }
    
    /**
     * When the action already has a component with the same id and the same layout id, that
     * component is removed before the new one is appended. Re-registering therefore replaces the
     * old entry instead of adding a second one.
     */
    public void registerMenuItemListener(String action, SNComponent component){

    	if(_menuItemLIsteners.containsKey(action)){
    		SNComponent previous = null;
    		for(SNComponent candidate : _menuItemLIsteners.get(action)){
    			if(candidate.getId().equals(component.getId()) && candidate.getLayout().getId().equals(component.getLayout().getId())){
    				previous = candidate;
    			}
    		}
    		if(previous != null){
        		_menuItemLIsteners.get(action).remove(previous);
    		}
    		_menuItemLIsteners.get(action).add(component);
    	}else{
    		List<SNComponent> listeners = new ArrayList<SNComponent>();
    		listeners.add(component);
    		_menuItemLIsteners.put(action, listeners);
    	}
    	
    }
    
    /**
     * Actions prefixed "layout_" go to performLayoutMenuAction with the prefix stripped, so
     * "layout_print" arrives as "print". Any other action goes to every registered component whose
     * tab equals the current tab.
     */
    public void performMenuAction(String action){
    	
    	if(action.startsWith("layout_")){
    		performLayoutMenuAction(action.substring("layout_".length()));
    	}else{
    	
        	if(_menuItemLIsteners.containsKey(action)){
        		for(SNComponent snComponent : _menuItemLIsteners.get(action)){
        			if(getCurrentTab().equals(snComponent.getTab())){
        				snComponent.performMenuAction(action);
        			}
        		}
        	}
    	
    	}
    	
    }

	/**
	 * Does nothing here. Subclasses override it to handle layout-level actions.
	 */
	public void performLayoutMenuAction(String action){
		
	}
    
    public boolean interestedInLayoutMenuAction(String action){
    	return false;
    }
    
    /**
     * Only the first registered component on the current tab is asked, and its answer is returned
     * as is.
     */
    public boolean interestedInMenuAction(String action){
    	
    	if(action.startsWith("layout_")){
    		return interestedInLayoutMenuAction(action.substring("layout_".length()));
    	}
    	
    	if(_menuItemLIsteners.containsKey(action)){
    		for(SNComponent snComponent : _menuItemLIsteners.get(action)){
    			if(getCurrentTab().equals(snComponent.getTab())){
    				return snComponent.interestedInMenuAction(action);
    			}
    		}
    	}
    	
    	return false;
    }
    
    public boolean isPopulating() {
		return _populating;
	}
    
    protected void renderTabPanel() {
        renderTabPanel(false);
    }
    
    /**
     * Under the same lock, removes the previous externals before adding the new set.
     */
    public void setExternals(Map<String, List<SNComponent>> externals){
    	synchronized (this._externals) {
        	removeAllExternals();
        	addExternals(externals);
		}
    }
    
    /**
     * Each map key names a component on the current tab. Every listed component is added to the
     * east side of that named component, but only when it is a BorderLayoutPanelDescriptor;
     * otherwise it is skipped without notice.
     */
    public void addExternals(Map<String, List<SNComponent>> externals) {
    	synchronized (this._externals) {
        	for (String key : externals.keySet()) {
    			for (SNComponent component : externals.get(key)) {
    				
    				SNComponent comp = getCurrentTab().getComponent(key);
    				if(comp != null && comp instanceof BorderLayoutPanelDescriptor){
    					
    					((BorderLayoutPanelDescriptor)comp).addExternEast(component);
    					this._externals.put(component, (SNContainer)comp);
    					
    				}
    				
    			}
    		}
		}    	
	}

    /**
     * Removes each external from the container it was added to, then forgets them all.
     */
    public void removeAllExternals(){
    	
    	synchronized (this._externals) {
    		
        	for (SNComponent component : this._externals.keySet()) {
        		BorderLayoutPanelDescriptor container = (BorderLayoutPanelDescriptor)_externals.get(component);
        		container.removeEast(component);
    		}
        	
        	_externals.clear();			
		}
		
    }

    /**
     * With one tab, its content is placed directly, without a tab header. With two or more, the
     * tabs go into a tabbed pane that gets a change listener over all of them. With none, the area
     * stays an empty panel. The toolbar is placed at the top in every case.
     */
    protected void renderTabPanel(boolean recreate) {

    	if(recreate){
        	_componentTabs = getSNTabs();
    	}
        JComponent tabContainer = null;
        SNTab snTab = null;
        if(_componentTabs.size() == 1){
            tabContainer = new AAPanel();
            tabContainer.setLayout(new BorderLayout());
            snTab = _componentTabs.get(0);
            tabContainer.add(snTab.render(recreate), BorderLayout.CENTER);

        }else if(_componentTabs.size() > 1){

            tabContainer = new AATabbedPane();
            ((JTabbedPane)tabContainer).setUI(new SNTabbedPaneUI());
            // Kept so showTabInError can switch the selected tab.
            this._panel = (JTabbedPane) tabContainer;

            List<SNTab> allTabs = new ArrayList<SNTab>();

            for (int x = 0; x < _componentTabs.size(); x++){
                snTab = _componentTabs.get(x);
                allTabs.add(snTab);
                
                ( (JTabbedPane) tabContainer).addTab(snTab.getTabName(), null, snTab.render(recreate) );
            }

            ((JTabbedPane)tabContainer).addChangeListener(ChangeListenerFactory.createSNComponentTabPaneListener(this, allTabs));

        }else{
            tabContainer = new AAPanel();
        }

        // Clears earlier content so that repeated renders do not stack up.
        _tabPanel.removeAll();
        _tabPanel.setLayout(new BorderLayout());
        _tabPanel.add(_toolbar, BorderLayout.NORTH);
        _tabPanel.add(tabContainer, BorderLayout.CENTER);

    }

    public SNToolbar getToolbar(){
        return _toolbar;
    }
    
    public void populateTab(int key){

        populateTab(key, false);

    }

    /**
     * populateTab moves _currentTab to each index in turn, so the index that was active before is
     * restored afterwards.
     */
    public void populateTabs() {
    	int activeTab = this._currentTab;
		for (int i = 0; i < this._componentTabs.size(); i++) {
	        populateTab(i, false);
		}
		this._currentTab = activeTab;
	}
    
    
    /**
     * With no tabs, it resets the container cursor and returns. Otherwise it makes key the current
     * tab, renders the whole tab panel if that tab has not rendered yet, and then populates it.
     * key must be a valid index or get throws IndexOutOfBoundsException.
     */
    public void populateTab(int key, boolean force){

    	_populating  = true;
    	
    	if(_componentTabs.isEmpty()){
    		IMConsole.getContainer().setCursor(null);
    		_populating = false;
    		return;
    	}

        this._currentTab = key;

        SNTab tab = _componentTabs.get(key);
        
        if(!tab.hasRendered()){
        	// Re-renders every tab from the existing list, not only the one being populated.
        	renderTabPanel();
        }
        
        tab.populate(force, false);
        
        _populating = false;

    }
    
    public void printNoTabs(){
    	System.out.println(_componentTabs.size());
    }
    
    public int getNoTabs(){
    	return _componentTabs.size();
    }

    /**
     * currentOnly populates the current tab directly with its second flag true and skips the
     * render check. Otherwise the call goes through populateTab.
     */
    public void populateCurrentTab(boolean force, boolean currentOnly){
    	if(currentOnly){
    		
            _componentTabs.get(_currentTab).populate(force, true);
    	}else{
    		populateTab(_currentTab, force);
    	}
   }

    public void populateCurrentTab(){

        populateTab(_currentTab);

   }

    /**
     * Same as isDirty, except that it reports false when IgnoreDataDirty is set. canChangeState
     * relies on this one.
     */
    public boolean componentsDirty(){

        if(_componentTabs.isEmpty()){
            return false;
        }
        
        if(this._ignoreDataDirty){
        	return false;
        }

        for (SNTab tab : _componentTabs) {

            if(tab.isDirty()){
                return true;
            }

        }

        return false;

    }

    public boolean isDirty(){

        if(_componentTabs.isEmpty()){
            return false;
        }

        for (SNTab tab : _componentTabs) {

            if(tab.isDirty()){
                return true;
            }

        }
        return false;
    }

    /**
     * Every component on every tab is validated, without stopping early, so each one runs
     * validateInput. If any check fails, nothing is committed and false is returned. Otherwise a
     * CommitTabChangesQueuedJob runs over all components, and the result is false if any component
     * then reports an error.
     */
    public boolean commitAllChildren(){

        List<SNComponent> allComponents = new ArrayList<SNComponent>();

        for (SNTab tab : _componentTabs) {

            allComponents.addAll(tab.getSnComponents());

        }

        boolean valid = true;

        for (SNComponent snComponent : allComponents) {
            if(!snComponent.validateInput()){
                valid = false;
            }
        }

        if(!valid){
            return valid;
        }

        CommitTabChangesQueuedJob processTabChanges = new CommitTabChangesQueuedJob(allComponents);
        processTabChanges.execute();
        
        for (SNComponent snComponent : allComponents) {
        	if(snComponent.inError()){
        		return false;
        	}
		}
        
        return true;

    }
    

	/**
	 * With several tabs, selects each tab in error in turn, so the last such tab is the one left
	 * showing.
	 */
	public void showTabInError(){
		
		if(_componentTabs.size() > 1){
			for (int x = 0; x < _componentTabs.size(); x++) {
				SNTab snTab = _componentTabs.get(x);
				if(snTab.inError()){
					_panel.setSelectedIndex(x);
				}
			}
		}
		
	}


    public void addButtonsToToolbar(){

    }

    public void render(){

        renderLayout();
    }

    public void populate(){

    	populateLayout();

    }

    /**
     * Re-renders and then repopulates, in that order.
     */
    public void refresh(){

        renderLayout();

        populateLayout();

    }

    /**
     * All buttons share createListener, which must tell them apart from the event. "Add" and
     * "copy" appear only on request, while "refresh" is always added. An exception while building
     * is printed, and the panel built so far is returned.
     */
    protected SNToolbar getListButtonPanel(boolean showCreate, boolean showCopy, ActionListener createListener){

        SNToolbar btnPanel = new SNToolbar(null);

        try{

        	if(showCreate){
                btnPanel.addButton(Utils.localizeCaption("[btn.add]"), createListener, "Icons/16x16/document_add.png");
        	}

        	if(showCopy){
                btnPanel.addButton(Utils.localizeCaption("[btn.copy]"), createListener, "Icons/16x16/copy.png");
        	}

        	btnPanel.addButton(Utils.localizeCaption("[btn.refresh]"), createListener, "Icons/16x16/nav_refresh_blue.png");

        }catch(Exception nspe){
            nspe.printStackTrace();
        }

        return btnPanel;
    }

    public void setDefaultButton(){

        if(_saveBtn != null){
            getContainer().getRootPane().setDefaultButton(_saveBtn);
        }

    }

    /**
     * Does nothing when the container is null or has no root pane yet, for example before it is
     * shown.
     */
    public void setDefaultButton(AAButton defaultButton){

        JPanel container = getContainer(); 

        if(container != null){

        	JRootPane rootPane = container.getRootPane(); 
        	
        	if(rootPane != null){
        		rootPane.setDefaultButton(defaultButton);
        	}
        
        }
    }

    public abstract List<Object> getArguments();
    public abstract void renderLayout();
    public abstract void populateLayout();
    public abstract boolean canPopulate(String noun);
    public abstract boolean hasNouns();

    protected class ApplyButtonActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent ae) {
            // The boolean result of the commit is ignored here.
            commitAllChildren();
        }
    }

    public void setData(Map<String,Object> data){
        _data = data;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        this._id = id;
    }

    public String getLabel() {
        return _label;
    }

    public void setLabel(String label) {
        this._label = label;
    }

    public int getOrder() {
        return _order;
    }

    public void setOrder(int order) {
        this._order = order;
    }

    public List<SNTab> getSNTabs(){
        return PresentationBuilderFacade.getInstance().getSNTabs(this, _componentsApi);
    }
    
    public AAPanel getContainer(){
        return _container;
    }

    public String getCurrentNoun() {
        return _currentNoun;
    }

    public String getCurrentNounLabel() {
        return _currentNounLabel;
    }

    protected void setCurrentNoun(String currentNoun) {
        this._currentNoun = currentNoun;
    }

    protected void setCurrentNounLabel(String currentNounLabel) {
        this._currentNounLabel = currentNounLabel;
    }

    public void setCurrentTab(int tab){
        _currentTab = tab;
    }

    public SNApplication getParent(){
        return _parent;
    }

    public void setCurrentChildTab(int newTab){
    	
        _currentTab = newTab;
        
    }
    
    public String getHelpId(){
    	return _help;
    }
    
	/**
	 * True when the current tab reports a current help item; otherwise the flag last set by
	 * setCurrentHelpItem.
	 */
	@Override
	public boolean isCurrentHelpItem() {
		
		if(!_componentTabs.isEmpty() && _componentTabs.get(_currentTab).hasCurrentHelpItem()){
			return true;
		}
		
		return _currentHelpItem;
	}
	
	/**
	 * The flag is also passed on to the parent application when there is one.
	 */
	public void setCurrentHelpItem(boolean currentHelpItem){
		_currentHelpItem = currentHelpItem;
		if(_parent != null){
			_parent.setCurrentHelpItem(currentHelpItem);
		}
	}
    
	public void setAsHelpListener(){
		_container.addMouseListener(MouseListenerFactory.createHelpItemMouseListener(this));
	}
    
    public Map<String,Object> getData(){
        return _data;
    }

    /**
     * Two layouts are equal when their configuration maps are equal, whatever their subclass or
     * tabs.
     */
    @Override
    public boolean equals(Object o){

        if(!(o instanceof SNLayout)){
            return false;
        }

        if(o == null){
            return false;
        }

        SNLayout otherPage = (SNLayout)o;

        Map<String, Object> compare = otherPage.getData();

        if(_data.equals(compare)){
            return true;
        }

        return false;

    }

    @Override
    public int hashCode(){
        return _data.hashCode();
    }

	/**
	 * Having no tabs means a refresh is needed. When dynamic layouts are allowed, the parent's
	 * current second-level layouts are fetched, and the one with this id is compared by GUID. If
	 * exactly one GUID is null, or both are set and differ, this GUID is updated and true is
	 * returned. If both are null, the search stops. In the remaining cases the current tab
	 * decides.
	 */
	public boolean needToRefresh() {
		
		if(_componentTabs == null || _componentTabs.isEmpty()){
			return true;
		}else if(IMConsole.getContainer().allowDynamicLayouts()){
			
			List<SNLayout> secondLevelTabs = PresentationBuilderFacade.getInstance().getSecondLevelTabs(null, this.getParent().getId());
			for (SNLayout snLayout : secondLevelTabs) {
				if(snLayout.getId().equals(this.getId())){
					
					if(snLayout.getGuid() == null && this.getGuid() == null){
						break;
					}else if(snLayout.getGuid() == null ^ this.getGuid() == null){
						this.setGuid(snLayout.getGuid());
						return true;
					}else{
						if(!snLayout.getGuid().equals(this.getGuid())){
							this.setGuid(snLayout.getGuid());
							return true;
						}
					}
					
				}
			}
			
		}
		
		return _componentTabs.get(_currentTab).needToRefresh();
		
	}

	/**
	 * Returns null when the index is out of range, e.g. -1 or before any tabs exist.
	 */
	public SNTab getCurrentTab() {
		if(_componentTabs != null && _componentTabs.size() > _currentTab && _currentTab > -1){
			return _componentTabs.get(_currentTab);
		}
		return null;
	}
	
	public String getGuid() {
		return _guid;
	}
	
	public void setGuid(String guid) {
		_guid = guid;
	}
	
	/**
	 * Message names compare case-insensitively, and arguments are read by position, so a message
	 * missing a required argument throws. Boolean arguments count as true unless they equal
	 * "False". SetToolBarMessage, SetTabLabel, SetLayoutToolTip, SetHelpContextId and a forced
	 * Populate return early.
	 */
	public void dispatchMessage(String message, List<Object> arguments){

		if(message.equalsIgnoreCase("show")){
			
			if(_parent != null){
				IMConsole.getContainer().selectApplication(_parent);
				_parent.setSelectedComponent(getContainer());
			}
			
		}else if(message.equalsIgnoreCase("AppendLayout")){
			
			// The first argument is a simple class name in this package, and the second is the
			// data map passed to its (SNApplication, Map) constructor. Any failure is printed, and
			// no layout is added.
			String newLayoutName = "com.eltaren.presentation.containers." + arguments.get(0).toString();
			
			try {
				SNLayout newLayout = (SNLayout)Class.forName(newLayoutName).getConstructor(new Class[]{SNApplication.class, Map.class}).newInstance(getParent(), (Map<String, Object>)arguments.get(1));
				getParent().addLayout(newLayout);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}else if(message.equalsIgnoreCase("SetEnabled")){
			String componentName = arguments.get(0).toString();
			// Only the exact string "False" disables, so "false" or "0" still enable.
			boolean enabled = !arguments.get(1).toString().equals("False");
			SNComponent component = getCurrentTab().getComponent(componentName);
			if(component != null){
				component.setEnabled(enabled);
			}
			
		}else if(message.equalsIgnoreCase("SetBackNextEnabled")){
			String componentName = arguments.get(0).toString();
			String direction = arguments.get(1).toString();
			boolean enabled = !arguments.get(2).toString().equals("False");			
			SNComponent component = getCurrentTab().getComponent(componentName);
			if(component != null){
				if(component instanceof PreviousNextButtonDescriptor){
					((PreviousNextButtonDescriptor)component).setEnabled(direction, enabled);
				}
			}

		}else if(message.equalsIgnoreCase("SetVisible")){
			String componentName = arguments.get(0).toString();
			boolean visible = !arguments.get(1).toString().equals("False");
			SNComponent component = getCurrentTab().getComponent(componentName);
			if(component != null){
				component.getComponent().setVisible(visible);
			}
		}else if(message.equalsIgnoreCase("Populate")){
			// "Force" populates only the current tab, with force set, and skips dispatchImpl.
			if(arguments.size() > 0 && ((String)arguments.get(0)).equals("Force")){
				getCurrentTab().populate(true, false);
				return;
			}
			populate();
		}else if(message.equalsIgnoreCase("SetToolBarMessage")){
			String messageText = null;
			if(arguments.size() > 0){
				messageText = (String)arguments.get(0);	
			}
			// A null caption is passed when no argument is given.
			getCurrentTab().setCaption(messageText);
			return;
		}else if(message.equalsIgnoreCase("SetTabLabel")){
			String tabLabel = null;
			if(arguments.size() > 0){
				tabLabel = (String)arguments.get(0);	
			}
			if(tabLabel != null){
				getParent().setLayoutTitle(this, tabLabel);
			}
			return;
		}else if(message.equalsIgnoreCase("SetLayoutToolTip")){
			String toolToip = null;
			if(arguments.size() > 0){
				toolToip = (String)arguments.get(0);
				// The tooltip text is converted with Utils.markdown before it is set.
				toolToip = Utils.markdown(toolToip);
			}
			if(toolToip != null){
				getParent().setLayoutTooltip(this, toolToip);
			}
			return;
		}else if(message.equalsIgnoreCase("SetHelpContextId")){
			String helpId = null;
			if(arguments.size() > 0){
				helpId = (String)arguments.get(0);
			}
			// An empty or missing id leaves the current help id unchanged.
			if(helpId != null && !helpId.equals("")){
				_help = helpId;
			}
			return;
		}

		// Messages not fully handled above are also passed on to the subclass
		dispatchImpl(message, arguments);
		
	}
	
	/**
	 * Receives unknown messages as well as the known ones that are not returned from early.
	 */
	protected abstract void dispatchImpl(String message, List<Object> arguments);

	public void setDiscardChanges() {
		getCurrentTab().setDiscardChanges();	
	}

	/**
	 * Does nothing when there are no tabs.
	 */
	public void refreshVolatileComponents() {
		if(!_componentTabs.isEmpty()){
			_componentTabs.get(_currentTab).refreshVolatileComponents();
		}
	}

	/**
	 * Returns false when the user neither confirms committing nor confirms discarding, or when the
	 * commit fails. Discarding also clears the current noun. Committing lets the change proceed
	 * only when the commit succeeds.
	 */
	public boolean canChangeState() {

		// No dialog is shown when componentsDirty is false, which includes every case where
		// IgnoreDataDirty is set.
		if(this.componentsDirty()){
			int choice = Utils.displayWarning(this.getContainer(), Utils.localizeCaption("[lbl.warning.data.lost]"));
			if(choice == JOptionPane.YES_OPTION){
				if(!this.commitAllChildren()){
					return false;
				}
			}else if(JOptionPane.NO_OPTION == choice){
				this.setDiscardChanges();
				this.setCurrentNoun(null);	
			}else{
				return false;
			}

		}

		return true;
		
	}
	
}
