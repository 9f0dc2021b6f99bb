package com.eltaren.admin.bean.visualisation;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects, in visit order, every visited node that is selected.
 */
class SelectedNodeAccumulator implements ITreeNodeVisitor
{
   private ArrayList<TreeNode> _list = new ArrayList<TreeNode>();

   @Override
   public void visit(TreeNode node)
   {
      if (node.isSelected())
      {
         _list.add(node);
      }
   }

   public List<TreeNode> getNodes()
   {
      return _list;
   }
}
