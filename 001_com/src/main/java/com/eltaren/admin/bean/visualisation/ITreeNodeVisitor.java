package com.eltaren.admin.bean.visualisation;

/**
 * Called once per node by TreeNode.traverse and TreeNode.traverseLeafNodes.
 */
public interface ITreeNodeVisitor
{
   public void visit(TreeNode node);
}
