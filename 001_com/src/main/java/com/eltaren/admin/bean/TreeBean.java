/*
 * Panel holding a single tree that is filled on demand. setData registers the observer given at
 * construction on the tree, then passes the data on.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.observer.SNTreeObserver;

import java.awt.BorderLayout;
import java.awt.event.MouseListener;

import javax.swing.JTree;

public class TreeBean extends AAPanel {

	private static final long serialVersionUID = 3546541930931316634L;
	private SNTree _tree;
	private SNTreeObserver _observer;

	public TreeBean(SNTreeObserver obs) {
		_tree = new SNTree();
		_observer = obs;

		setLayout(new BorderLayout());
		add(_tree);
	}

	public void setData(MouseListener listener, String rootID, String rootLabel, String parentName, String parentLabel, String childName, String childID, String childLabel) {

		_tree.addObserver(_observer);
		// Arguments are passed in the tree's own order, with the root ID and label last.
		_tree.setData(listener, parentName, parentLabel, childName, childID, rootID, rootLabel);

	}

	public JTree getTree() {
		return _tree.getTree();
	}

}
