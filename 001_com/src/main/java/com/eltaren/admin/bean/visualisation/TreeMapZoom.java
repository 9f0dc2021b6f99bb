package com.eltaren.admin.bean.visualisation;

/**
 * Zoom of the tree map. Nodes move when the displayed root changes, so the highlight of the old
 * layout is dropped before the new root is shown.
 */
class TreeMapZoom extends AbstractZoom<AbstractVisualisationWidget>
{
   public TreeMapZoom(AbstractVisualisationWidget widget)
   {
      super(widget);
   }

   @Override
   protected void onZoomTo(TreeNode node)
   {
      if (node != getWidget().getDisplayedRoot())
      {
         getWidget().highlightNode(null);
      }
   }
}
