package com.eltaren.admin.bean.visualisation.colorprovider;

import com.eltaren.admin.bean.visualisation.TreeNode;

import java.awt.Paint;

/**
 * Supplies the fill of a node.
 */
public interface ColorProvider
{
   public Paint getColor(TreeNode node);
}
