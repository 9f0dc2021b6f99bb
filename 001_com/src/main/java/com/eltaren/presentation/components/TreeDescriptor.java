package com.eltaren.presentation.components;

import com.eltaren.admin.bean.TreeBean;
import com.eltaren.admin.observer.SNTreeObserver;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNTreeBean;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.listeners.mouse.MouseListenerFactory;

import java.awt.event.MouseListener;
import java.util.Map;

/**
 * A lazily loaded tree of nouns, with the keys of the TreeTab layout: "List" lists the children of
 * a node, "Create", "Delete" and "Rename" change them (no Rename: not editable), "Root" and
 * "RootDisplay" are the root's name and label, and "RightClick" is the API of the context menu.
 * The value is the item last made current in the tree, which is published; Get gives the initial
 * value.
 */
public class TreeDescriptor extends SNComponent implements SNTreeObserver
{
	private String _listApi, _createApi, _deleteApi, _renameApi, _root, _rootDisplay;
	private String _rightClickApi;
	private String _value;
	private String _populatedValue;

	public TreeDescriptor(SNLayout layout, SNTab tab, SNContainer parent, Map<String, Object> component)
	{
		super(layout, tab, parent, component);
		_listApi = get(component, "List");
		_createApi = get(component, "Create");
		_deleteApi = get(component, "Delete");
		_renameApi = get(component, "Rename");
		_root = get(component, "Root");
		_rootDisplay = get(component, "RootDisplay");
		_rightClickApi = get(component, "RightClick");
	}

	protected SNBean getSNBean()
	{
		SNTreeBean snbean = new SNTreeBean(this, this);
		TreeBean tree = (TreeBean)snbean.getBean();
		// TreeBean's parameter names are older than SNTree's meaning: its parent and child
		// strings reach SNTree as the list, create, delete and rename APIs, and the last is unused.
		MouseListener menu = _rightClickApi == null ? null
			: MouseListenerFactory.createSNTreeContextMenuClickListener(tree.getTree(), _rightClickApi, getLayout());
		tree.setData(menu, _root, _rootDisplay, _listApi, _createApi, _deleteApi, _renameApi, null);
		return snbean;
	}

	/**
	 * Called by the tree when an item becomes current.
	 */
	public void setCurrentTreeValue(String value)
	{
		_value = value;
		publish(value);
	}

	public void populateJComponent(boolean force)
	{
		setValue(getApiResult(0));
	}

	protected boolean commitJComponent()
	{
		_populatedValue = _value;
		return true;
	}

	protected boolean dirty()
	{
		return _value == null ? _populatedValue != null : !_value.equals(_populatedValue);
	}

	public Object getValue()
	{
		return _value;
	}

	/**
	 * Takes the value as current and as the baseline.
	 */
	public void setValue(Object value)
	{
		_value = value == null ? null : value.toString();
		_populatedValue = _value;
	}
}
