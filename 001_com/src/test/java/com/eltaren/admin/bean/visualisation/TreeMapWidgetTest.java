/*
 * Builds a fixed three-level tree, paints the widget into a 600 by 400 image and checks region
 * geometry, ctrl-click and cluster selection, and zoom. It also checks that a model built from
 * tabular data keeps a colour given in the first column. The setup rebuilds the tree and widget
 * for each test, so selection and zoom never carry over between tests.
 */
package com.eltaren.admin.bean.visualisation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.eltaren.presentation.TreeMapHelper;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;

/**
 * Layout, click selection, cluster selection and zoom of the tree map widget.
 */
public class TreeMapWidgetTest
{
   private TreeMapWidget _widget;
   private TreeNode _root, _a, _b, _b1, _b2, _c;

   @Before
   public void setUp()
   {
      // Root R has children a, b and c weighing 2, 4 and 6, and b has b1 and b2 weighing 1 and 3.
      // a and b1 share 5 in the fourth argument while b2 has 6, which the cluster test relies on.
      _root = new TreeNode("R", 12, 0, 0, null);
      _a = _root.addChild("a", 2, 0, 5, null);
      _b = _root.addChild("b", 4, 0, 0, null);
      _b1 = _b.addChild("b1", 1, 0, 5, null);
      _b2 = _b.addChild("b2", 3, 0, 6, null);
      _c = _root.addChild("c", 6, 0, 0, null);
      _widget = new TreeMapWidget();
      _widget.setModel(_root);
      paint();
   }

   private void paint()
   {
      _widget.setSize(600, 400);
      // The tests read regions only after this paint at a fixed size.
      _widget.paint(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
   }

   private Rectangle2D.Double bounds(TreeNode node)
   {
      return _widget.getRegion(node).getBounds();
   }

   private double area(TreeNode node)
   {
      return bounds(node).width * bounds(node).height;
   }

   @Test
   public void layoutGivesChildrenAreaInProportionToWeightInsideParent()
   {
      // Each child must lie inside its parent within 1e-6. Its share of the summed child area must
      // match its share of weight: 2/12, 4/12 and 6/12 under R, and 1/4 and 3/4 under b.
      for (TreeNode parent : Arrays.asList(_root, _b))
      {
         double total = 0;
         long weights = 0;
         for (TreeNode child : parent.getChildren())
         {
            total += area(child);
            weights += child.getWeight();
            Rectangle2D.Double inner = bounds(child);
            Rectangle2D.Double outer = bounds(parent);
            assertTrue(outer.createIntersection(inner).getWidth() > inner.width - 1e-6);
            assertTrue(outer.createIntersection(inner).getHeight() > inner.height - 1e-6);
         }
         for (TreeNode child : parent.getChildren())
         {
            assertEquals((double)child.getWeight() / weights, area(child) / total, 1e-9);
         }
      }
   }

   @Test
   public void ctrlClickSelectsTheNodeUnderThePoint()
   {
      // The centre pixel of b2 must resolve to b2 itself rather than to b, which encloses it. A
      // move then a ctrl release at that pixel selects it.
      Rectangle r = _widget.getRegion(_b2).getPixelBounds();
      int x = (int)r.getCenterX(), y = (int)r.getCenterY();
      assertSame(_b2, _widget.getNodeAt(x, y));
      _widget.dispatchEvent(new MouseEvent(_widget, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
      _widget.dispatchEvent(new MouseEvent(_widget, MouseEvent.MOUSE_RELEASED, 0, MouseEvent.CTRL_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
      assertEquals(Arrays.asList(_b2), _widget.getSelectedNodes());
   }

   @Test
   public void clusterSelectionSelectsExactlyTheClusterNodes()
   {
      // Selecting b1 with the cluster flag must add a, which shares its value 5, and leave out b2,
      // which has 6.
      _widget.selectNode(_b1, true);
      assertEquals(new HashSet<TreeNode>(Arrays.asList(_a, _b1)), new HashSet<TreeNode>(_widget.getSelectedNodes()));
   }

   @Test
   public void zoomInAndOutChangeTheDisplayedRoot()
   {
      // Zooming towards b1 displays its parent b. After a repaint, b fills the whole 600 by 400
      // area, 240000, and c, outside b, has no region.
      _widget.getZoom().zoomTowards(_b1);
      assertSame(_b, _widget.getDisplayedRoot());
      paint();
      assertEquals(600 * 400, area(_b), 1e-6);
      assertNull(_widget.getRegion(_c));
      _widget.getZoom().unzoom();
      assertSame(_root, _widget.getDisplayedRoot());
   }

   @Test
   public void modelFromDataWithTheColorColumnFirstKeepsTheColor()
   {
      // A header row, a type row and one data row, with the colour column first. The data row's
      // "255,0,0" must come out as Color.RED.
      TreeNode root = TreeMapHelper.buildModelFromData(Arrays.asList(
            Arrays.asList("color", "id", "parentid", "Size", "mode", "cluster", "Name"),
            Arrays.asList("TEXT", "INTEGER", "INTEGER", "INTEGER", "INTEGER", "INTEGER", "TEXT"),
            Arrays.asList("255,0,0", "1", "0", "10", "0", "0", "vol1")), new HashMap<String, Object>());
      assertNotNull(root);
      assertEquals(Color.RED, root.getPreferredColor());
   }
}
