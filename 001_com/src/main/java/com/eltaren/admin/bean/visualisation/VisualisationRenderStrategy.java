package com.eltaren.admin.bean.visualisation;

import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;

import javax.swing.ImageIcon;

/**
 * Decides how the nodes of a visualisation look: fill, texts, their colours, icons and font.
 */
public interface VisualisationRenderStrategy
{
   /**
    * Null for no icon.
    */
   public ImageIcon getNodeIcon(TreeNode node);

   public Paint getNodePaint(TreeNode node);

   /**
    * Short text shown at the right of a branch title.
    */
   public String renderBranchSummary(TreeNode node);

   /**
    * correctForUnknown is true when the branch holds children that are not loaded yet.
    */
   public String renderBranchTitle(TreeNode node, boolean correctForUnknown);

   public Color getLeafNodeTextColor(TreeNode node);

   public String renderLeafNode(TreeNode node);

   public Color getBranchSummaryTextColor(TreeNode node);

   public Color getBranchTitleTextColor(TreeNode node);

   public Font getFont();

   /**
    * The column of the colour scheme in use, or null.
    */
   public String getColorScheme();

   public void setColorScheme(String column);
}
