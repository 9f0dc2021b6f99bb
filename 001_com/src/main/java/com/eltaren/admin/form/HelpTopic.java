/*
 * Tree node for one help topic; its path from the root is computed on first request and then
 * cached.
 */
package com.eltaren.admin.form;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class HelpTopic extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 1L;
	private TreePath path;
	
	public TreePath getTreePath() {
		if(path == null)
			path = new TreePath(getPath());
		return path;
	}

	public HelpTopic(String title) {
		super(title);
	}
	
}
