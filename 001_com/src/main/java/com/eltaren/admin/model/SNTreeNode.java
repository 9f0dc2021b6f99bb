/*
 * Tree node whose children, creation, removal and renaming are all handled by an SNTreeDataSource.
 * Children are fetched the first time populate is called. Each node keeps a real name and a
 * display name: equality uses the real name and type, while toString and JTree show the display
 * name. Renaming from a JTree edit goes through the datasource first and updates the local names
 * only if that works.
 */
package com.eltaren.admin.model;

import com.eltaren.admin.datasource.SNTreeDataSource;
import com.eltaren.presentation.SafeSwing;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class SNTreeNode implements MutableTreeNode {

	
	private String _name;
	private String _displayName;
	private String _type;

	private List<SNTreeNode> _children = new ArrayList<SNTreeNode>();
	private SNTreeNode _parent;
	private SNTreeDataSource _datasource;
	/**
	 * Set by populate; nothing here sets it back to false, so children are fetched at most once
	 * unless populate is called directly.
	 */
	private boolean _populated;

	public SNTreeNode() {
		super();
	}

	public SNTreeNode(SNTreeNode parent, String name,String displayName, String type, SNTreeDataSource datasource) {
		_parent = parent;
		_name = name;
		_displayName = displayName;
		_type = type;
		this._datasource = datasource;
	}

	
	/**
	 * Asks the delegate (_datasource) for the children of this node.
	 */
	public void populate() {
		// Replaces the children list entirely, so any children inserted before population are
		// dropped.
		_children = _datasource.getChildren(this);
		_populated = true;
	}
	

	public boolean isPopulated() {
		return _populated;
	}

	/**
	 * return the "displayed" name
	 */
	public String getName() {
		return _displayName;
	}

	/**
	 * Return the real name
	 */
	public String getRealName() {
		return _name;
	}

	public String getFullyQualifiedName() {
		StringBuilder builder = new StringBuilder();
		builder.append(getRealName());
		TreeNode currentNode = getParent();
		// The loop stops at the root, so the root's name is never included. Ancestors add their
		// display name (toString), while this node adds its real name. Example: root, then a node
		// with display name "a", then this node with real name "b", gives "a.b".
		while (currentNode!=null && currentNode.getParent() != null) {
			builder.insert(0, currentNode.toString()+".");
			currentNode = currentNode.getParent();
		}
		
		return builder.toString();
	}
	
	public void setName(String name) {
		_name = name;
	}
	

	public String getType() {
		return _type;
	}

	public void setType(String type) {
		_type = type;
	}

	public boolean equals(Object other) {
		if (other == null || ! (other instanceof SNTreeNode)) {
			return false;
		}
		SNTreeNode snother = (SNTreeNode) other;
		// Nodes are equal when their real names are equal and their types are either both null or
		// equal; display names are ignored.
		if (_type == null && snother.getType() != null) {
			return false;
		}
		if (_type != null && snother.getType() == null) {
			return false;
		}
		if (_type == null && snother.getType() == null) {
			return _name.equals(snother.getRealName());
		}
		return (_name.equals(snother.getRealName()) && _type.equals(snother.getType()));
	}

	public String toString() {
		return getName();
	}

	public int hashCode() {
		// Combines the same fields as equals (real name plus type), so equal nodes get equal
		// hashes.
		int result = _name.hashCode();
		if (_type != null) {
			result += _type.hashCode();
		}
		return result;
	}

	public TreeNode getChildAt(int childIndex) {
		return _children.get(childIndex);
	}

	public int getChildCount() {
		return _children.size();
	}

	public TreeNode getParent() {
		return _parent;
	}

	public int getIndex(TreeNode node) {
		return _children.indexOf(node);
	}

	public boolean getAllowsChildren() {
		// True only while the node holds children, so it is false before population.
		return !_children.isEmpty();
	}

	/**
	 * Nodes are never reported as leaves.
	 */
	public boolean isLeaf() {
		// With the model's leaf mode this gives every node an expand handle, and the handle is
		// what triggers lazy population.
		return false;
	}

	public Enumeration<SNTreeNode> children() {
		return new Enumeration<SNTreeNode>() {

			private int _index;

			public boolean hasMoreElements() {
				// Reads the live children list, so changes made during the enumeration are seen.
				return _children.size() > _index;
			}

			public SNTreeNode nextElement() {
				return _children.get(_index++);
			}

		};
	}

	public void insert(MutableTreeNode child, int index) {
		_children.add(index, (SNTreeNode) child);
	}

	public void remove(int index) {
		if (!_children.isEmpty()) {
			// An index at or past the end is ignored.
			if (index < _children.size()) {
				_children.remove(index);
			}
		}
	}

	public void remove(MutableTreeNode child) {
		if (!_children.isEmpty()) {
			for (int i = 0; i < _children.size(); i++) {
				// Compares with equals, so any child with the same real name and type counts as a
				// match.
				if (child.equals(_children.get(i))) {
					remove(i);
				}
			}
		}
	}

	public void setUserObject(Object userObject) {
		// called by JTree with new object as userObject.
		// if the name is the same we don't care.
		String newName = userObject.toString();
		// Compared with the real name, not the display name.
		if (newName.equals(_name)) {
			return;
		}
		try {
			// otherwise, try to perform the rename
			// if it's successful, alter our internal _name, too.
			rename(newName);
			// The local names change only if rename returned normally; on failure both names are
			// kept and the error goes to SafeSwing.
			_name = newName;
			_displayName = newName;
		} catch(Throwable t) {
			new SafeSwing().handleException(t);
		}
	}

	public void removeFromParent() {
		_parent.remove(this);
		_parent = null;
	}

	public void setParent(MutableTreeNode newParent) {
		// Takes this node out of the old parent's children but does not add it to the new parent's
		// list.
		_parent.remove(this);
		_parent = (SNTreeNode) newParent;
	}

	public SNTreeNode createChildNode() {
		return createNewNode(this, _datasource);
	}
	
	public static SNTreeNode createNewNode(SNTreeNode node, SNTreeDataSource datasource) {
		return datasource.createNewNode(node);
	}
	
	
	public void removeSelf(){
		removeNode(this, _datasource);
	}
	
	public static void removeNode(SNTreeNode node, SNTreeDataSource datasource) {
		datasource.removeNode(node);
	}
	
	public void rename(String newName) {
		renameNode(this, newName, _datasource);
	}

	
	public static void renameNode(SNTreeNode node, String newName, SNTreeDataSource datasource) {
		datasource.renameNode(node, newName);
	}

}
