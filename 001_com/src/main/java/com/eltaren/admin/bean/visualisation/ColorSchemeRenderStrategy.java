package com.eltaren.admin.bean.visualisation;

import java.awt.Color;
import java.awt.Paint;

/**
 * Render strategy whose fill follows the data: a node's colour for the chosen colour scheme,
 * else its preferred colour, else the colour of its depth.
 */
public class ColorSchemeRenderStrategy extends DefaultRenderStrategy
{
   private String _scheme = null;

   @Override
   public Paint getNodePaint(TreeNode node)
   {
      Color color = null;
      if (_scheme != null)
      {
         color = node.getColorForScheme(_scheme);
      }
      if (color == null)
      {
         color = node.getPreferredColor();
      }
      if (color != null)
      {
         return color;
      }
      return super.getNodePaint(node);
   }

   @Override
   public String getColorScheme()
   {
      return _scheme;
   }

   @Override
   public void setColorScheme(String column)
   {
      _scheme = column;
   }
}
