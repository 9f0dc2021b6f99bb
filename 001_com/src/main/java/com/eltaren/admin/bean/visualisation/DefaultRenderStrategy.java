/*
 * Render strategy the widget falls back to when none is set, or null is set. Node fill comes from
 * a DepthColorProvider, all text is black, titles and leaf text are the plain labels, there is no
 * icon, and colour schemes are not supported.
 */
package com.eltaren.admin.bean.visualisation;

import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.bean.visualisation.colorprovider.ColorProvider;
import com.eltaren.admin.bean.visualisation.colorprovider.DepthColorProvider;

import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;

import javax.swing.ImageIcon;

class DefaultRenderStrategy implements VisualisationRenderStrategy
{
   private ColorProvider _colorprovider;
   
   public DefaultRenderStrategy()
   {
      _colorprovider = new DepthColorProvider();
   }
   
   @Override
   public ImageIcon getNodeIcon(TreeNode node)
   {
      return null;
   }

   public Paint getNodePaint(TreeNode node)
   {
      return _colorprovider.getColor(node);
   }
      
   @Override
   public String renderBranchSummary(TreeNode node)
   {
      // Weight, then the number of direct children; for example, weight 120 with 4 children gives
      // "120/4".
      return node.getWeight() + "/" + node.getChildren().size();
   }

   @Override
   public String renderBranchTitle(TreeNode node, boolean correctForUnknown)
   {
      return node.getLabel();
   }

   @Override
   public Color getLeafNodeTextColor(TreeNode node)
   {
      return Color.black;
   }
   
   @Override
   public String renderLeafNode(TreeNode node)
   {
      return node.getLabel();
   }

   @Override
   public Color getBranchSummaryTextColor(TreeNode node)
   {
      return Color.black;
   }

   @Override
   public Color getBranchTitleTextColor(TreeNode node)
   {
      return Color.black;
   }

   @Override
   public Font getFont()
   {
      // Makes a new AALabel on each call to read its default font.
      return new AALabel().getFont();
   }

   @Override
   public String getColorScheme()
   {
      return null;
   }

   @Override
   public void setColorScheme(String column)
   {
   }
   
}
