package com.eltaren.admin.bean.visualisation;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Weighted node of a tree visualisation. The mode says what kind of node it is: -1 marks a
 * synthetic root and 2 a node whose children are not loaded yet. Nodes sharing a cluster id above
 * zero are selected together. A node also carries its selection state, optional colours (a
 * preferred one and one per colour scheme) and opaque aux data from the server.
 */
public class TreeNode
{
   private String _label;
   private long _weight;
   private int _mode;
   private int _cluster;
   private Object _auxData;
   private TreeNode _parent = null;
   private List<TreeNode> _children = new ArrayList<TreeNode>();
   private boolean _selected = false;
   private Color _preferredColor = null;
   private Map<String, Color> _schemeColors = new HashMap<String, Color>();

   public TreeNode(String label, long weight, int mode, int cluster, Object auxData)
   {
      _label = label;
      _weight = weight;
      _mode = mode;
      _cluster = cluster;
      _auxData = auxData;
   }

   /**
    * Creates a node, appends it to the children of this node and returns it.
    */
   public TreeNode addChild(String label, long weight, int mode, int cluster, Object auxData)
   {
      TreeNode child = new TreeNode(label, weight, mode, cluster, auxData);
      child._parent = this;
      _children.add(child);
      return child;
   }

   /**
    * The given nodes become the children of this node, in their order, and are detached from their
    * former parent.
    */
   public void replaceChildren(List<TreeNode> children)
   {
      List<TreeNode> copy = new ArrayList<TreeNode>(children);
      for (TreeNode child : _children)
      {
         child._parent = null;
      }
      _children.clear();
      for (TreeNode child : copy)
      {
         if (child._parent != null && child._parent != this)
         {
            child._parent._children.remove(child);
         }
         child._parent = this;
         _children.add(child);
      }
   }

   public TreeNode getParent()
   {
      return _parent;
   }

   /**
    * Returns the internal list.
    */
   public List<TreeNode> getChildren()
   {
      return _children;
   }

   /**
    * Returns null when the node has no children.
    */
   public TreeNode firstChild()
   {
      return _children.isEmpty() ? null : _children.get(0);
   }

   /**
    * Returns the first child with exactly this label, or null.
    */
   public TreeNode getChildNode(String label)
   {
      for (TreeNode child : _children)
      {
         if (child.getLabel().equals(label))
         {
            return child;
         }
      }
      return null;
   }

   public boolean hasChildWithMode(int mode)
   {
      for (TreeNode child : _children)
      {
         if (child.getMode() == mode)
         {
            return true;
         }
      }
      return false;
   }

   public long getWeight()
   {
      return _weight;
   }

   public String getLabel()
   {
      return _label;
   }

   public int getCluster()
   {
      return _cluster;
   }

   public int getMode()
   {
      return _mode;
   }

   public Object getAuxData()
   {
      return _auxData;
   }

   public boolean isLeaf()
   {
      return _children.isEmpty();
   }

   public boolean isSelected()
   {
      return _selected;
   }

   public void setSelected(boolean selected)
   {
      _selected = selected;
   }

   /**
    * True when the given node is a strict ancestor of this one.
    */
   public boolean isChildOf(TreeNode node)
   {
      TreeNode p = _parent;
      while (p != null)
      {
         if (p == node)
         {
            return true;
         }
         p = p._parent;
      }
      return false;
   }

   /**
    * Number of ancestors: 0 for a node without a parent.
    */
   public int getDepth()
   {
      int depth = 0;
      for (TreeNode p = _parent; p != null; p = p._parent)
      {
         depth++;
      }
      return depth;
   }

   /**
    * Labels from the top of the tree down to this node, both included.
    */
   public List<String> getPath()
   {
      List<String> path = new ArrayList<String>();
      for (TreeNode n = this; n != null; n = n._parent)
      {
         path.add(0, n.getLabel());
      }
      return path;
   }

   public void setPreferredColor(Color color)
   {
      _preferredColor = color;
   }

   /**
    * Null unless a colour was set.
    */
   public Color getPreferredColor()
   {
      return _preferredColor;
   }

   public void setColorForScheme(String scheme, Color color)
   {
      _schemeColors.put(scheme, color);
   }

   /**
    * Null when the node has no colour for that scheme.
    */
   public Color getColorForScheme(String scheme)
   {
      return _schemeColors.get(scheme);
   }

   /**
    * Visits this node, then its descendants depth first, parents before children.
    */
   public void traverse(ITreeNodeVisitor visitor)
   {
      visitor.visit(this);
      for (TreeNode child : new ArrayList<TreeNode>(_children))
      {
         child.traverse(visitor);
      }
   }

   /**
    * Visits only the leaves under (or equal to) this node, in depth-first order.
    */
   public void traverseLeafNodes(ITreeNodeVisitor visitor)
   {
      if (isLeaf())
      {
         visitor.visit(this);
         return;
      }
      for (TreeNode child : new ArrayList<TreeNode>(_children))
      {
         child.traverseLeafNodes(visitor);
      }
   }

   public String toString()
   {
      return _label;
   }
}
