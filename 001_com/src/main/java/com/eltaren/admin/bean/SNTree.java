package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.datasource.SNTreeDataSource;
import com.eltaren.admin.model.SNTreeModel;
import com.eltaren.admin.model.SNTreeNode;
import com.eltaren.admin.observer.SNTreeObserver;

import java.awt.BorderLayout;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A scrollable tree of nouns whose children are fetched from an SNTreeDataSource the first time a
 * node is expanded. Selecting a node tells every observer the node's fully qualified name.
 */
public class SNTree extends AAPanel {

	private static final long serialVersionUID = -4530853094307385815L;

	/**
	 * Type given to the root node; the data source gives the same type to the nodes it loads.
	 */
	private static final String NODE_TYPE = "Containers";

	private JTree _tree = new JTree(new DefaultTreeModel(null));
	private SNTreeModel _model;
	private MouseListener _mouseListener;
	private List<SNTreeObserver> _observers = new ArrayList<SNTreeObserver>();

	/**
	 * Creates an empty tree; setData fills it.
	 */
	public SNTree() {
		setLayout(new BorderLayout());
		_tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		_tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				String value = getSelectedItem();
				if (value != null) {
					for (SNTreeObserver observer : _observers) {
						observer.setCurrentTreeValue(value);
					}
				}
			}
		});
		add(new JScrollPane(_tree), BorderLayout.CENTER);
	}

	/**
	 * Adds an observer told of each newly selected node.
	 */
	public void addObserver(SNTreeObserver observer) {
		_observers.add(observer);
	}

	/**
	 * @return the Swing tree shown.
	 */
	public JTree getTree() {
		return _tree;
	}

	/**
	 * @return the model set by the last setData, or null before it.
	 */
	public SNTreeModel getModel() {
		return _model;
	}

	/**
	 * (Re)builds the tree. The four data-source strings are handed to SNTreeDataSource in the order
	 * fill, create, remove, rename; the root node gets the given name and label. Only the root's
	 * children are fetched now, deeper levels when their parent is expanded. The mouse listener
	 * replaces the one given to the previous call.
	 * 
	 * @param listener The mouse listener for the tree (for example the context menu); may be null.
	 * @param fillApi The API listing the children of a node.
	 * @param createApi The API creating a child node.
	 * @param removeApi The API removing a node.
	 * @param renameApi The API renaming a node; without it the tree is not editable.
	 * @param rootName The real name (id) of the root node.
	 * @param rootLabel The label shown for the root node.
	 */
	public void setData(MouseListener listener, String fillApi, String createApi, String removeApi, String renameApi, String rootName, String rootLabel) {
		SNTreeDataSource datasource = new SNTreeDataSource(fillApi, createApi, removeApi, renameApi);
		setData(listener, datasource, renameApi != null, rootName, rootLabel);
	}

	/**
	 * Builds the tree over the given data source.
	 */
	void setData(MouseListener listener, SNTreeDataSource datasource, boolean editable, String rootName, String rootLabel) {
		if (_mouseListener != null) {
			_tree.removeMouseListener(_mouseListener);
		}
		_mouseListener = listener;
		if (listener != null) {
			_tree.addMouseListener(listener);
		}

		SNTreeNode root = new SNTreeNode(null, rootName, rootLabel != null ? rootLabel : rootName, NODE_TYPE, datasource);
		_model = new SNTreeModel(root, datasource);
		_tree.setEditable(editable);
		_tree.setModel(_model);
	}

	/**
	 * Selects the given displayed row.
	 */
	public void setSelectionRow(int row) {
		_tree.setSelectionRow(row);
	}

	/**
	 * @return the fully qualified name of the selected node (root excluded), or null.
	 */
	public String getSelectedItem() {
		SNTreeNode node = getSelectedNode();
		if (node == null) {
			return null;
		}
		return node.getFullyQualifiedName();
	}

	/**
	 * @return the selected node, or null.
	 */
	public SNTreeNode getSelectedNode() {
		TreePath path = _tree.getSelectionPath();
		if (path == null || !(path.getLastPathComponent() instanceof SNTreeNode)) {
			return null;
		}
		return (SNTreeNode) path.getLastPathComponent();
	}
}
