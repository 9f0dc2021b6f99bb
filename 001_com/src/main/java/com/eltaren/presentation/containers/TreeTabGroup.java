/*
 * Noun layout whose nouns are nodes of an SNTree rather than rows of a list. It observes that tree
 * and takes the root name, root display text and right-click API from the metadata keys Root,
 * RootDisplay and RightClick. doRefresh reloads the tree with the inherited fill, create, delete
 * and rename API names and returns its row count. Creating adds a child under the selected node
 * after offering to save, discard or cancel pending edits, and deleting removes the selected node.
 * Most key-based selection and noun-event callbacks do nothing here.
 */
package com.eltaren.presentation.containers;

import com.eltaren.admin.bean.SNTree;
import com.eltaren.admin.model.SNTreeNode;
import com.eltaren.admin.observer.SNTreeObserver;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.listeners.mouse.MouseListenerFactory;

import java.awt.Component;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

public class TreeTabGroup extends SNLayoutWithNouns implements SNTreeObserver
{
	private SNTree _nouninstanceTree = new SNTree();
	private String _rootName;
	private String _rootDisplay;
	private String _rightClickApi;

	public TreeTabGroup(SNApplication application, Map<String, Object> metaData)
	{
		super(application, metaData);
		_nouninstanceTree.addObserver(this);
		_rootName = (String)metaData.get("Root");
		_rootDisplay = (String)metaData.get("RootDisplay");
		_rightClickApi = (String)metaData.get("RightClick");
	}

	@Override
	protected void cancelEditingCurrentCell() {
		_nouninstanceTree.getTree().cancelEditing();
	}
	
	@Override
	protected int doRefresh() {
		// A new context-menu listener for the tree is built on every refresh.
		_nouninstanceTree.setData(MouseListenerFactory.createSNTreeContextMenuClickListener(_nouninstanceTree.getTree(), _rightClickApi, this), _fillApiName, _createApiName, _deleteApiName, 
        _renameApiName, _rootName, _rootDisplay);
		return _nouninstanceTree.getTree().getRowCount();
	}
	
	@Override
	public void highlightSelection() {}
	
	/**
	 * Selection is by tree row index; selections by key are ignored.
	 */
	@Override
	public void highlightSelection(int _nounIndex) {
		_nouninstanceTree.setSelectionRow(_nounIndex);
	}
	
	@Override
	public void highlightSelection(String key) 	{}
	
	@Override
	public void highlightSelections(List<String> keys) {}
	
	@Override
	public void nounCopied(String objKey) {}

	@Override
	public void nounCreated(String key) {}
	
	@Override
	public void nounMoved(String key) {}
	
	@Override
	public void nounDeleted(String key) {}

	@Override
	public void nounRenamed(String key, String newName) {}
	
	@Override
	public void renderLayout() {
		renderLayout(_nouninstanceTree);
	}
	
	@Override
	public Component getNounInstanceComponent() {
		return null;
	}
	
	@Override
	public Component getNounInstanceEditingComponent() {
		return null;
	}
	
	@Override
	public void stopEditing() {}
	
	@Override 
	public String getSelectedKey() {
		return _nouninstanceTree.getSelectedItem();
	}
	
	public void setCurrentTreeValue(String treeValue) {
		setCurrentValue(treeValue, null);
	}
	
	/**
	 * Only CANCEL_OPTION aborts; any other answer from the warning falls through to creating the
	 * node.
	 */
	@Override
	public void createNoun() {
		if (componentsDirty()) 
		{
			int option = Utils.displayWarning(getContainer(), Utils.localizeCaption("[lbl.warning.data.lost]"));
		
			if(option == JOptionPane.YES_OPTION)
				commitAllChildren();
			else if(option == JOptionPane.NO_OPTION)
				getCurrentTab().setDiscardChanges();
			else if(option == JOptionPane.CANCEL_OPTION)
				return; //do nothing
		}
		
		SNTreeNode node = _nouninstanceTree.getSelectedNode();
		
		if (node == null)
			return;
		
		SNTreeNode newNode = node.createChildNode();
		
		// Inserting at index 0 puts the new child first under its parent.
		_nouninstanceTree.getModel().insertNodeInto(newNode, node, 0);
	}
	
	@Override
	public void deleteNoun() {
		SNTreeNode node = _nouninstanceTree.getSelectedNode();
		
		if (node == null)
			return;
		
		// The node's own removeSelf runs first, then the model removal updates the tree view.
		node.removeSelf();
		_nouninstanceTree.getModel().removeNodeFromParent(node);
	}

	@Override
	public Map<String, String> getRowMetaData() {
		return new HashMap<String, String>();
	}
	
	@Override
	public int getNumberOfRows()
	{
		return _nouninstanceTree.getTree().getRowCount();
	}

	@Override
	public void editCurrentNoun() {}
}
