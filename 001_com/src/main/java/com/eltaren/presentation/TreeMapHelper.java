/*
 * Builds treemap TreeNode hierarchies from query rows with id, parentid, Size, mode, cluster and
 * Name columns plus optional AuxData, color and colour-scheme columns. Each row is linked to an
 * earlier row through an id map. mergeTreeMap grafts a freshly fetched tree under an existing
 * node. A combo box built here switches the treemap's colour scheme and repaints it.
 */
package com.eltaren.presentation;

import com.eltaren.admin.antialias.AAComboBox;
import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.bean.visualisation.ColorScheme;
import com.eltaren.admin.bean.visualisation.TreeNode;
import com.eltaren.admin.bean.visualisation.Visualisation;
import com.eltaren.admin.util.ColorUtils;
import com.eltaren.admin.util.Utils;
import com.eltaren.sdk.adt.QueryResult;
import com.eltaren.sdk.nxp.PythonMarshaller;

import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.border.EmptyBorder;

public class TreeMapHelper {
	/**
	 * Sizes are 0 to 99. child is reassigned to what addChild returns, so each branch gets a chain
	 * of nested children ten deep rather than ten siblings.
	 */
	public static TreeNode generateRandomRoot(){
		TreeNode root = new TreeNode("Root",1L, 0, 0, null);
		for(int i = 0; i < 10; i++){
			TreeNode child = root.addChild("branch " + i, (long) (100 * Math.random()), 0, -1, null);
			for(int j = 0; j < 10; j++){
				child = child.addChild("Child " + j, (long)(100 * Math.random()), 0, -1, null);
			}
			
		}
		return root;
	}
	
	public static TreeNode buildModelFromHandle(String handle, Map<String, Object> bean) {
		return buildModelFromHandle(handle, bean, false);
	}
	
	public static TreeNode buildModelFromHandle(String handle, Map<String, Object> bean, boolean create_root_if_needed) {
		try {
			// Rows come sorted by id ascending, because a child row is only attached when its
			// parent id was already seen; on any error the trace is printed and null returned.
			QueryResult<String> results = PresentationBuilderFacade.getInstance().executeQueryBuffered(handle, 2000, "id asc",false);
			return buildModelFromResultSet(results, bean, create_root_if_needed);
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return null;
	}

	public static TreeNode buildModelFromData(List<List<String>> results, Map<String, Object> bean) {
		return buildModelFromResultSet(new QueryResult<String>(results), bean, false);
	}
	
	/**
	 * Without create_root_if_needed the first row with parent 0 becomes the root and later
	 * parent-0 rows become its children; with it, a blank root (mode -1, cluster -1) holds every
	 * parent-0 row. Returns null for no rows, for an empty blank root, or when any row throws.
	 */
	private static TreeNode buildModelFromResultSet(QueryResult<String> results, Map<String, Object> bean, boolean create_root_if_needed) {
		TreeNode returnedNode = null;
		if(create_root_if_needed) {
			returnedNode = new TreeNode("", 0L, -1, -1, null);
		}
		List<Map<String, Object>> colorSchemes = null;
		if(bean.containsKey("colorschemes")){
			colorSchemes = (List<Map<String, Object>>)bean.get("colorschemes");
		}
		int index = 0;
		PythonMarshaller marshaller = new PythonMarshaller();
		try {
			HashMap<Integer, TreeNode> nodeById = new HashMap<Integer, TreeNode>();
			while(results.next()) {
				int id = results.getInteger("id");
				int parent = results.getInteger("parentid");
				long size = results.getLong("Size");
				int mode = results.getInteger("mode");
				int cluster = results.getInteger("cluster");
				String name = results.getString("Name");
				int auxDataCol = results.getColumnIndex("AuxData", false);
				Map<Object, Object> auxData = null;
				if(auxDataCol >= 0) {
					String aux = results.getString(auxDataCol);
					if(!Utils.isEmpty(aux)) {
						// An empty unmarshalled map is stored as null, the same as a missing
						// AuxData.
						auxData = (Map<Object, Object>)marshaller.unmarshal(aux.toCharArray());
						if(auxData.size() == 0) {
							auxData = null;
						}
					}
				}
				String color = null;
				if(results.getColumnIndex("color") >= 0) {
					color = results.getString("color");
				}
				TreeNode node = null;
				if(parent == 0) {
					if(returnedNode == null) {
						node = returnedNode = new TreeNode(name, size, mode, cluster, auxData);
					}else {
						node = returnedNode.addChild(name, size, mode, cluster, auxData);
					}
					
					nodeById.put(id, node);
				}else {
					TreeNode tempParentNode = nodeById.get(parent);
					if(tempParentNode != null) {
						node = tempParentNode.addChild(name, size, mode, cluster, auxData);
						nodeById.put(id, node);
					}else{
						System.err.println("no parent!");
					}
				}
				index++;
				if(node != null){
					if(color != null && !color.equals("")) {
						node.setPreferredColor(ColorUtils.getColor(color));
					}
					// For each configured scheme whose column exists in the results, a non-empty
					// value sets that node's colour for the scheme.
					if(colorSchemes != null) {
						for(Iterator<Map<String, Object>> it = colorSchemes.iterator(); it.hasNext();){
							Map<?, ?> next = it.next();
							String scheme = (String)next.get("column");
							int colorSchemeColumn = results.getColumnIndex(scheme);
							if(colorSchemeColumn >= 0) {
								String colorString = results.getString(scheme);
								if(colorString != null && !colorString.equals("")){
									node.setColorForScheme(scheme, ColorUtils.getColor(colorString));
								}
							}
						}
					}
				}
			}
			if(create_root_if_needed && returnedNode != null && returnedNode.getChildren().size() == 0){
				returnedNode = null;
			}
		}catch (Exception e) {
			e.printStackTrace();
			returnedNode = null;
		}
		return returnedNode;
	}
	
	public static void mergeTreeMap(TreeNode root,String handle,  Map<String, Object> bean){
		TreeNode newNode = buildModelFromHandle(handle, bean,true);
		if(newNode != null && newNode.getChildren().size() > 0)
		{
			TreeNode node = root;
			// If root is a leaf, the merged nodes replace its parent's children, root itself
			// included.
			if(node.isLeaf()){
				node = node.getParent();
			}
			// A single child with mode -1 is unwrapped, so its children, not the wrapper, replace
			// the target's children.
			if (newNode.getChildren().size() == 1 && newNode.firstChild().getMode() == -1)
				newNode = newNode.firstChild();
			node.replaceChildren(newNode.getChildren());
		}	
	}
	
	@SuppressWarnings("serial")
	public static JComboBox createColorSchemeSelector(List<Map<String, Object>> schemes, final Visualisation treemap, String label){
		// With zero or one scheme there is nothing to choose, so no selector is built and null is
		// returned.
		if(schemes != null && schemes.size() > 1){
			AAPanel borderPanel = new AAPanel();
			borderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
			borderPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
			borderPanel.add(new AALabel(label));
			AAComboBox colorScheme = new AAComboBox();
			// Attached before items are added: with the default combo model the first item added
			// becomes selected and fires SELECTED, so the first scheme is applied as soon as the
			// selector is built.
			colorScheme.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e) {
					if(e.getStateChange() == ItemEvent.SELECTED && e.getItem() instanceof ColorScheme){
						ColorScheme scheme = (ColorScheme)e.getItem();
						treemap.getWidget().getRenderStrategy().setColorScheme(scheme.getColumn());
						treemap.forceRepaint();
					}
				}
			});
			for(Iterator<Map<String, Object>> it = schemes.iterator(); it.hasNext();){
				Map<String, Object> schemeBean = it.next();
				ColorScheme scheme = new ColorScheme((String)schemeBean.get("column"), (String)schemeBean.get("label"));
				colorScheme.addItem(scheme);
			}
			borderPanel.add(colorScheme);
			treemap.addButton(borderPanel);
			return colorScheme;
		}else{
			return null;
		}
	}
}
