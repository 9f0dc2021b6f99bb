package com.eltaren.admin.bean.visualisation;

/**
 * Loads the children of a node that are not loaded yet (those of mode 2), replacing the node's
 * children, before the caller looks the children up again.
 */
public interface TreeNodeResolver
{
   public void resolveNode(TreeNode node);
}
