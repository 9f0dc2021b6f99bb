package com.eltaren.admin.bean.visualisation;

/**
 * Gives every visited node the same selection state.
 */
class SetSelectionVisitor implements ITreeNodeVisitor
{
   private boolean _selected;

   public SetSelectionVisitor(boolean selected)
   {
      _selected = selected;
   }

   @Override
   public void visit(TreeNode node)
   {
      node.setSelected(_selected);
   }
}
