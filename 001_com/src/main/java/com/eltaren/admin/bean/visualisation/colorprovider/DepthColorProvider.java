package com.eltaren.admin.bean.visualisation.colorprovider;

import com.eltaren.admin.bean.visualisation.TreeNode;

import java.awt.Color;
import java.awt.Paint;

/**
 * Colours a node by its depth in the tree: the palette repeats after its last colour, so nested
 * levels always differ from their parent.
 */
public class DepthColorProvider implements ColorProvider
{
   private static final Color[] PALETTE = {
      new Color(0xC6, 0xD9, 0xF1),
      new Color(0xD7, 0xE4, 0xBD),
      new Color(0xFC, 0xD5, 0xB5),
      new Color(0xE5, 0xD0, 0xEC),
      new Color(0xFF, 0xF2, 0xA8),
      new Color(0xB7, 0xDE, 0xE8)
   };

   @Override
   public Paint getColor(TreeNode node)
   {
      return PALETTE[node.getDepth() % PALETTE.length];
   }
}
