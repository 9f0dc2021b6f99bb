package com.eltaren.admin.bean.visualisation;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * The rectangle a node was given by the last tree map layout. A titled region is a branch whose
 * title strip is drawn at its top, with its children laid out below it.
 */
class TreeMapRegion extends AbstractRegion
{
   private TreeNode _node;
   private Rectangle2D.Double _bounds;
   private boolean _titled = false;

   public TreeMapRegion(TreeNode node, Rectangle2D.Double bounds)
   {
      _node = node;
      _bounds = bounds;
   }

   public TreeNode getNode()
   {
      return _node;
   }

   public Rectangle2D.Double getBounds()
   {
      return _bounds;
   }

   /**
    * The bounds rounded so that neighbouring regions share their edges without gaps.
    */
   public Rectangle getPixelBounds()
   {
      int x0 = (int)Math.round(_bounds.x);
      int y0 = (int)Math.round(_bounds.y);
      int x1 = (int)Math.round(_bounds.x + _bounds.width);
      int y1 = (int)Math.round(_bounds.y + _bounds.height);
      return new Rectangle(x0, y0, x1 - x0, y1 - y0);
   }

   public boolean isTitled()
   {
      return _titled;
   }

   public void setTitled(boolean titled)
   {
      _titled = titled;
   }
}
