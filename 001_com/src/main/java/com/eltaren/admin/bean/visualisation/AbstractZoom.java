/*
 * Changes a widget's displayed root. zoomTo clears the active leaf, lets the subclass react in
 * onZoomTo, then sets the new displayed root and repaints. All zoom methods are synchronized on
 * the zoom object.
 */
package com.eltaren.admin.bean.visualisation;

public abstract class AbstractZoom <T extends AbstractVisualisationWidget>
{
   private T _widget;

   public AbstractZoom(T widget)
   {
      _widget = widget;
   }
   
   /**
    * Climbs to the child of the displayed root on the node's path and zooms to it when it has
    * children, otherwise to its parent; e.g. a leaf under R/A with R displayed zooms to A.
    */
   public synchronized void zoomTowards(TreeNode descendant)
   {

      TreeNode prev = descendant;
      TreeNode b = descendant;
      TreeNode intended = _widget.getDisplayedRoot();
      while (b != intended && b != null)
      {
         prev = b;
         b = b.getParent();
      }
      if (b == null)
      {
         b = _widget.getRootNode();
      }
      if (prev != null && prev.getChildren() != null && prev.getChildren().size() > 0)
      {
         zoomTo(prev);
      }
      else
      {
         zoomTo(b);
      }
   }
   
   public synchronized void zoomTo(TreeNode b)
   {
      _widget.setActiveLeaf(null);
      onZoomTo(b);
      _widget.setDisplayedRoot(b);
      _widget.repaint();
   }
   
   public synchronized void unzoom()
   {
      // At the model root the parent is null, so nothing happens.
      if (_widget.getDisplayedRoot().getParent() != null)
      {
         zoomTo(_widget.getDisplayedRoot().getParent());
      }
   }
   
   public synchronized void unzoomToRoot()
   {
      zoomTo(_widget.getRootNode());
   }

   protected abstract void onZoomTo(TreeNode node);
   
   protected T getWidget()
   {
      return _widget;
   }
}
