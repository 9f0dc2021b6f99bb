/*
 * Tree model that fills SNTreeNode children lazily. A node's children are loaded through its
 * datasource the first time the tree asks how many children it has.
 */
package com.eltaren.admin.model;

import com.eltaren.admin.datasource.SNTreeDataSource;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

public class SNTreeModel extends DefaultTreeModel {
	
	private static final long serialVersionUID = 796400932461044705L;
	private SNTreeNode _root;

	public SNTreeModel(SNTreeNode root, SNTreeDataSource datasource) {
		// leaf status is taken from isLeaf() rather than getAllowsChildren().
		super(root, false);
		_root = root;
		
	}
	
	public Object getRoot() {
		return _root;
	}

	public int getChildCount(Object parent) {
		if (parent instanceof SNTreeNode) {
			// Only the first call for a node populates it; later calls use the stored children.
			// Parents of other node types are counted directly.
			if (!((SNTreeNode) parent).isPopulated()) {
				((SNTreeNode) parent).populate();
			}			
		}
		return ((MutableTreeNode)parent).getChildCount();
	}
	
}
