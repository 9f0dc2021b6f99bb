/*
 * Pairs a noun instance list at the top with a content area that switches between an EmptyTab
 * placeholder and the inherited multi-column panel. As the list's observer it shows and
 * repopulates the content when a selection exists and the placeholder otherwise. Toolbar buttons
 * create and delete instances through the Create and Delete APIs, and renames go through the
 * Rename API, with names qualified by the layout's current noun. GET API requests and
 * populated-noun tracking are delegated to the list, so populating this panel populates the list.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.bean.EmptyTab;
import com.eltaren.admin.bean.SNToolbar;
import com.eltaren.admin.observer.SingleSelectorObserver;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNNounInstancePanel;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.jobqueue.PopulateTabQueuedJob;
import com.eltaren.presentation.listeners.action.SafeActionListener;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NounInstancePanelDescriptor extends MultiColumnPanelDescriptor implements SingleSelectorObserver{

	private String _createApi, _deleteApi, _renameApi;
	private NounInstanceListDescriptor _nounInstanceList; 
	private AAPanel _container;
	/**
	 * True while the placeholder is shown; renderEmpty and renderFull use it to skip rebuilding
	 * the content when nothing would change.
	 */
	private boolean _empty;
	
	public NounInstancePanelDescriptor(SNLayout layout, SNTab tab,
			SNContainer container, Map<String, Object> data) {
		super(layout, tab, container, data, false);
		
		_createApi = (String)data.get("Create");
		_deleteApi = (String)data.get("Delete");
		_renameApi = (String)data.get("Rename");
		_horizontal = true;
		_useBox = true;
	}

	@Override
	protected SNBean getSNBean() {

		// Only the first entry of the Noun data is used, and the factory result is cast to
		// NounInstanceListDescriptor.
		List<Map<String,Object>> c = (List<Map<String,Object>>)getData().get("Noun");
		
		if(c != null && !c.isEmpty()){
			_nounInstanceList = (NounInstanceListDescriptor)SNComponentFactory.createComponentDescriptor(this.getLayout(),
							this.getTab(), this, c.get(0));
			// The observer is set before the list's widget is fetched below, so selection changes
			// reach selectionChanged.
			_nounInstanceList.setObserver(this);
		}
		
		SNNounInstancePanel bean = new SNNounInstancePanel(this);
		AAPanel pnl = ((AAPanel)bean.getBean());
		pnl.setLayout(new BorderLayout());
		pnl.add(_nounInstanceList.getComponent(), BorderLayout.NORTH);
		
		_container = new AAPanel();
		_container.setLayout(new BorderLayout());
		
		// _empty starts false, so this first call really disables the list and installs the
		// placeholder.
		renderEmpty();
		
		pnl.add(_container, BorderLayout.CENTER);
		
		return bean;
	}
	
	@Override
	public void populateJComponent(boolean noun)
	{
		// Only the list is filled here; the content area is populated later by selectionChanged
		// when a selection appears.
		setPopulatedForNoun();
		_nounInstanceList.setPopulatedForNoun();
		_nounInstanceList.populateJComponent(noun);
		
		if(_nounInstanceList != null &&	!_nounInstanceList.isEmpty()){
			renderFull();
		}
	}
	
	
	/**
	 * GET requests come from the list alone, and both this panel and the list are marked populated
	 * for the current noun first; other categories use the inherited behaviour.
	 */
	public List<SNComponentApi> getApis(boolean noun, ApiCategory category){
		if(category==ApiCategory.GET){
			setPopulatedForNoun();
			_nounInstanceList.setPopulatedForNoun();
			return _nounInstanceList.getApis(noun, category);
		}else{
			return super.getApis(noun, category);
		}
	}
	
	protected String getPopulatedForNoun(){
		return _nounInstanceList.getPopulatedForNoun();
	}
	
	public boolean canPopulate(boolean forNoun){
		return true;
	}
	
	/**
	 * The argument is ignored; the list's current value decides between the full and empty views.
	 */
	public void selectionChanged(String selectedInstance){
		
		if(_nounInstanceList != null && _nounInstanceList.getValue() != null){
			renderFull();
			populateContainer();
		}else{
			renderEmpty();
		}
	}
	
	@Override
	protected List<Object> getPeerArguments(){
		List<Object> args = new ArrayList<Object>();
		args.add(_nounInstanceList.getValue().toString());
		return args;
	}
	
	/**
	 * With no instances in the list nothing can be edited, so the panel is never dirty.
	 */
	public boolean isDirty(){
		if(_nounInstanceList != null && !_nounInstanceList.isEmpty()){
			return super.isDirty();
		}else{
			return false;
		}
	}
	
	/**
	 * Both names are sent fully qualified to the Rename API, then the list entry is renamed in
	 * place.
	 */
	public void selectionRenamed(String oldName, String newName){
		List<Object> args = new ArrayList<Object>();
		args.add(getFullyQualifiedName(oldName));
		args.add(getFullyQualifiedName(newName));
		
		PresentationBuilderFacade.getInstance().setValue(_renameApi, args);
		
		_nounInstanceList.renameItem(oldName, newName);
	}
	
	protected void createNoun(){
		List<Object> args = new ArrayList<Object>();
		String currNoun = this.getLayout().getCurrentNoun();
		
		// The prefix passed to Create is "" when there is no current noun, else the noun plus a
		// dot, e.g. "site" gives "site.".
		if(currNoun.equals("")){
			args.add(currNoun);
		}else{
			args.add(currNoun+".");
		}
		
		String newName = PresentationBuilderFacade.getInstance().createValue(_createApi, args);

		// The returned name is cut after its last dot, e.g. "site.new1" gives "new1"; a name with
		// no dot is kept whole.
		String newNameShort = newName.substring(newName.lastIndexOf(".")+1);
		
		// The content switches to full before the first item is added, so the list is enabled
		// again.
		if(_nounInstanceList.isEmpty())
			renderFull();
		
		_nounInstanceList.addItem(newNameShort);
		
		_nounInstanceList.setSelectedItem(newNameShort);

	}
	
	protected void deleteNoun(){
		if(_nounInstanceList.getValue() == null)
			return;
		List<Object> args = new ArrayList<Object>();
		
		args.add(getFullyQualifiedName(_nounInstanceList.getValue().toString()));
		
		PresentationBuilderFacade.getInstance().setValue(_deleteApi, args);
				
		_nounInstanceList.deleteCurrentItem();
		
		// After a delete the first remaining item is selected, and an emptied list brings back the
		// placeholder.
		if(!_nounInstanceList.isEmpty()){
			_nounInstanceList.setSelectedIndex(0);
		}else{
			renderEmpty();
		}
		
	}
	
	/**
	 * Prefixes the current noun with a dot, e.g. noun "site" and name "a" give "site.a"; a null or
	 * empty noun gives the name unchanged.
	 */
	private String getFullyQualifiedName(String name){
		
		String currNoun = null;
		
		currNoun = this.getLayout().getCurrentNoun();

		if(currNoun != null && !currNoun.equals("")){
				currNoun += "."+name;
		}else{
			currNoun = name;
		}

		return currNoun;
	}
	
	
	public void addComponentSpecificButtonsToToolBar() {
		SNToolbar toolbar = this.getLayout().getToolbar();
		
		toolbar.addButton(Utils.localizeCaption("[btn.add]"),
				new SafeActionListener(new ActionListener(){

					@Override
					public void actionPerformed(ActionEvent e) {
						createNoun();
					}
				}),"Icons/16x16/document_add.png");
		
		toolbar.addButton(Utils.localizeCaption("[btn.delete]"),
				new SafeActionListener(new ActionListener(){

					@Override
					public void actionPerformed(ActionEvent e) {
						deleteNoun();
					}
				}),"Icons/16x16/document_delete.png");
	}

	private void renderEmpty(){
		if(_empty)
			return;
		
		_nounInstanceList.setEnabled(false);
		_container.removeAll();
		_container.add(new EmptyTab(), BorderLayout.CENTER);
		_empty = true;
	}
	
	private void renderFull(){
		if(!_empty)
			return;
		
		_nounInstanceList.setEnabled(true);
		_container.removeAll();
		// The content is taken from the inherited getSNBean each time the panel switches to full.
		_container.add(super.getSNBean().getBean(), BorderLayout.CENTER);
		_empty = false;
	}
	
	private void populateContainer(){
		List<SNComponent> comps = new ArrayList<SNComponent>();
		for(SNComponent component : this.getContainerSNComponents()){
			// Only components without a subscription are refreshed, and the job is executed
			// directly rather than queued.
			if(component._subscribeTo == null)
				comps.add(component);
		}
		
		if(comps.size() > 0){
			new PopulateTabQueuedJob(this.getTab(), comps, false).execute();
		}
	}
}
