package com.eltaren.admin.bean;

import static org.junit.Assert.assertEquals;

import com.eltaren.admin.datasource.SNTreeDataSource;
import com.eltaren.admin.model.SNTreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The noun tree loads a node's children from its data source only once the node is expanded, and
 * tells its observers which node was selected.
 */
public class SNTreeTest {

	/**
	 * Gives every node the children "<name>1" and "<name>2" and records which nodes were asked.
	 */
	private static class RecordingDataSource extends SNTreeDataSource {
		List<String> _asked = new ArrayList<String>();

		@Override
		public List<SNTreeNode> getChildren(SNTreeNode node) {
			_asked.add(node.getRealName());
			List<SNTreeNode> children = new ArrayList<SNTreeNode>();
			for (int i = 1; i <= 2; i++) {
				String name = node.getRealName() + i;
				children.add(new SNTreeNode(node, name, name, "Containers", this));
			}
			return children;
		}
	}

	@Test
	public void childrenLoadOnExpandAndSelectionReachesObservers() {
		RecordingDataSource datasource = new RecordingDataSource();
		List<String> selected = new ArrayList<String>();
		SNTree tree = new SNTree();
		tree.addObserver(value -> selected.add(value));

		tree.setData(null, datasource, false, "r", "Root");
		assertEquals(Arrays.asList("r"), datasource._asked);

		tree.getTree().expandRow(1);
		assertEquals(Arrays.asList("r", "r1"), datasource._asked);

		tree.setSelectionRow(2);
		assertEquals(Arrays.asList("r1.r11"), selected);
		assertEquals("r11", tree.getSelectedNode().getRealName());
	}
}
