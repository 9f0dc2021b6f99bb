package com.eltaren.admin.bean.visualisation;

import java.awt.event.MouseEvent;

/**
 * Events of a tree visualisation widget.
 */
public interface TreeVisualisationListener
{
   /**
    * A plain click on a node; sent on release and again on click.
    */
   public void nodeClicked(MouseEvent e, TreeNode node);

   /**
    * The node, or the branch it stands for, has children that are not loaded yet.
    */
   public void requireMoreData(TreeNode node);

   public void displayRootChanged(TreeNode node);

   public void mouseOverNode(TreeNode node);

   public void mouseExited(MouseEvent e);

   /**
    * The node's selection changed; the node may be null when the selection was cleared.
    */
   public void selectionChanged(TreeNode node);
}
