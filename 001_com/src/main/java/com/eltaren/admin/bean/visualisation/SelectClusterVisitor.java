package com.eltaren.admin.bean.visualisation;

/**
 * Sets the selection state of every visited node whose cluster id equals the given one, and leaves
 * the others alone.
 */
class SelectClusterVisitor implements ITreeNodeVisitor
{
   private int _cluster;
   private boolean _selected;

   public SelectClusterVisitor(int cluster, boolean selected)
   {
      _cluster = cluster;
      _selected = selected;
   }

   @Override
   public void visit(TreeNode node)
   {
      if (node.getCluster() == _cluster)
      {
         node.setSelected(_selected);
      }
   }
}
