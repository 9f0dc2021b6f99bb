package com.eltaren.admin.bean.visualisation;

import com.eltaren.admin.antialias.GraphicsUtils;
import com.eltaren.util.IProgressListener;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.ImageIcon;

/**
 * Squarified tree map of the displayed root. Each node gets a rectangle whose area is in
 * proportion to its weight among its siblings; a branch shows its title strip on top and its
 * children below it. The screen image is cached and laid out again only when the displayed root,
 * the size or the data changes; selection and highlight borders are drawn over it.
 */
class TreeMapWidget extends AbstractVisualisationWidget
{
   private static final long serialVersionUID = 1L;
   /**
    * Gap between a branch's edge and its children.
    */
   private static final int PAD = 3;
   /**
    * Smallest width and height left for children; a smaller branch is drawn as one block.
    */
   private static final int MIN_CONTENT = 4;
   private static final Color BORDER_COLOR = new Color(0x60, 0x60, 0x60);
   private static final Color SELECTION_COLOR = new Color(0x1F, 0x4E, 0xC8);
   private static final Color HIGHLIGHT_COLOR = new Color(0xFF, 0x8C, 0x00);

   private BufferedImage _image = null;
   private TreeNode _layoutRoot = null;
   private boolean _layoutValid = false;
   private List<TreeMapRegion> _regions = new ArrayList<TreeMapRegion>();
   private volatile Map<TreeNode, TreeMapRegion> _regionByNode = new HashMap<TreeNode, TreeMapRegion>();
   /**
    * Zoom and selection may come from action threads while the Swing thread paints.
    */
   private Set<TreeNode> _bordered = new CopyOnWriteArraySet<TreeNode>();

   public TreeMapWidget()
   {
      setPreferredSize(new Dimension(400, 300));
      setBackground(Color.white);
   }

   @Override
   protected AbstractZoom<AbstractVisualisationWidget> createZoom()
   {
      return new TreeMapZoom(this);
   }

   /**
    * The layout used for hit testing matches the screen only after a paint of the current
    * displayed root at the current size.
    */
   @Override
   protected boolean lastPaintOk()
   {
      return _layoutValid && _image != null && _layoutRoot == getDisplayedRoot()
            && _image.getWidth() == getWidth() && _image.getHeight() == getHeight();
   }

   @Override
   public void forceRepaint()
   {
      _layoutValid = false;
      repaint();
   }

   /**
    * Returns the deepest node whose rectangle holds the point, or null outside the map.
    */
   @Override
   protected TreeNode getNodeAt(int x, int y)
   {
      for (int i = _regions.size() - 1; i >= 0; i--)
      {
         if (_regions.get(i).getPixelBounds().contains(x, y))
         {
            return _regions.get(i).getNode();
         }
      }
      return null;
   }

   /**
    * Highlighted nodes get the highlight border on the next paint; the rest show their selection
    * border, if any.
    */
   @Override
   protected void paintNodeBorder(TreeNode node, boolean highlight)
   {
      if (highlight)
      {
         _bordered.add(node);
      }
      else
      {
         _bordered.remove(node);
      }
      TreeMapRegion region = getRegion(node);
      if (region != null)
      {
         Rectangle r = region.getPixelBounds();
         repaint(r.x - 2, r.y - 2, r.width + 4, r.height + 4);
      }
   }

   @Override
   protected void paintComponent(Graphics g)
   {
      super.paintComponent(g);
      TreeNode root = getDisplayedRoot();
      int w = getWidth();
      int h = getHeight();
      if (root == null || w <= 0 || h <= 0)
      {
         _regions = new ArrayList<TreeMapRegion>();
         _regionByNode = new HashMap<TreeNode, TreeMapRegion>();
         _layoutRoot = null;
         return;
      }
      if (!lastPaintOk())
      {
         _image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
         Graphics2D ig = _image.createGraphics();
         _regions = render(ig, root, w, h, getLabelFont(), getRenderStrategy().getFont().deriveFont(Font.BOLD), null);
         ig.dispose();
         Map<TreeNode, TreeMapRegion> byNode = new HashMap<TreeNode, TreeMapRegion>();
         for (TreeMapRegion region : _regions)
         {
            byNode.put(region.getNode(), region);
         }
         _regionByNode = byNode;
         _layoutRoot = root;
         _layoutValid = true;
      }
      g.drawImage(_image, 0, 0, null);

      Graphics2D g2 = (Graphics2D)g.create();
      g2.setStroke(new BasicStroke(2f));
      for (TreeNode node : getSelectedNodes())
      {
         drawBorder(g2, node, SELECTION_COLOR);
      }
      for (TreeNode node : _bordered)
      {
         drawBorder(g2, node, HIGHLIGHT_COLOR);
      }
      g2.dispose();
   }

   /**
    * The node's region in the last screen layout, or null when it was not laid out.
    */
   TreeMapRegion getRegion(TreeNode node)
   {
      return _regionByNode.get(node);
   }

   private void drawBorder(Graphics2D g, TreeNode node, Color color)
   {
      TreeMapRegion region = getRegion(node);
      if (region != null)
      {
         Rectangle r = region.getPixelBounds();
         g.setColor(color);
         g.drawRect(r.x + 1, r.y + 1, r.width - 2, r.height - 2);
      }
   }

   /**
    * Used for printing and images; dpi is the label font size to draw with.
    */
   @Override
   protected void drawVisualisation(Graphics g, int width, int height, int dpi, IProgressListener listener)
   {
      TreeNode root = getDisplayedRoot();
      if (root == null)
      {
         return;
      }
      render((Graphics2D)g, root, width, height, getLabelFont().deriveFont((float)dpi),
            getRenderStrategy().getFont().deriveFont(Font.BOLD, (float)dpi), listener);
   }

   /**
    * Lays the tree out in the given size and draws it, parents before children. Returns the
    * regions in drawing order.
    */
   private List<TreeMapRegion> render(Graphics2D g, TreeNode root, int width, int height, Font leafFont, Font titleFont, IProgressListener listener)
   {
      GraphicsUtils.setPreferredAliasingMode(g);
      g.setColor(getBackground());
      g.fillRect(0, 0, width, height);
      int titleHeight = g.getFontMetrics(titleFont).getHeight() + 2;
      List<TreeMapRegion> regions = new ArrayList<TreeMapRegion>();
      layoutNode(root, new Rectangle2D.Double(0, 0, width, height), titleHeight, regions);
      if (listener != null)
      {
         listener.progressStart("Drawing", regions.size());
      }
      VisualisationRenderStrategy strategy = getRenderStrategy();
      for (TreeMapRegion region : regions)
      {
         drawRegion(g, region, strategy, leafFont, titleFont, titleHeight);
         if (listener != null)
         {
            listener.progressTick(region.getNode().getLabel(), 1);
         }
      }
      if (listener != null)
      {
         listener.progressEnd("Drawing");
      }
      return regions;
   }

   private void drawRegion(Graphics2D g, TreeMapRegion region, VisualisationRenderStrategy strategy, Font leafFont, Font titleFont, int titleHeight)
   {
      TreeNode node = region.getNode();
      Rectangle r = region.getPixelBounds();
      if (r.width <= 0 || r.height <= 0)
      {
         return;
      }
      g.setPaint(strategy.getNodePaint(node));
      g.fillRect(r.x, r.y, r.width, r.height);
      g.setColor(BORDER_COLOR);
      g.drawRect(r.x, r.y, r.width - 1, r.height - 1);

      if (region.isTitled())
      {
         g.setFont(titleFont);
         FontMetrics fm = g.getFontMetrics();
         int baseline = r.y + 1 + fm.getAscent();
         int room = r.width - 2 * PAD;
         String title = clip(strategy.renderBranchTitle(node, node.hasChildWithMode(2)), fm, room);
         int used = 0;
         if (title != null)
         {
            g.setColor(strategy.getBranchTitleTextColor(node));
            g.drawString(title, r.x + PAD, baseline);
            used = fm.stringWidth(title) + 2 * PAD;
         }
         String summary = strategy.renderBranchSummary(node);
         if (summary != null && fm.stringWidth(summary) <= room - used)
         {
            g.setColor(strategy.getBranchSummaryTextColor(node));
            g.drawString(summary, r.x + r.width - PAD - fm.stringWidth(summary), baseline);
         }
      }
      else if (node.isLeaf())
      {
         g.setFont(leafFont);
         FontMetrics fm = g.getFontMetrics();
         if (r.height < fm.getHeight())
         {
            return;
         }
         int x = r.x + PAD;
         ImageIcon icon = strategy.getNodeIcon(node);
         if (icon != null && icon.getIconWidth() + 2 * PAD <= r.width && icon.getIconHeight() + 2 <= r.height)
         {
            g.drawImage(icon.getImage(), x, r.y + 2, null);
            x += icon.getIconWidth() + 2;
         }
         String label = clip(strategy.renderLeafNode(node), fm, r.x + r.width - PAD - x);
         if (label != null)
         {
            g.setColor(strategy.getLeafNodeTextColor(node));
            g.drawString(label, x, r.y + 1 + fm.getAscent());
         }
      }
   }

   /**
    * Shortens the text with "..." until it fits; null when nothing fits.
    */
   private static String clip(String text, FontMetrics fm, int room)
   {
      if (text == null || room <= 0)
      {
         return null;
      }
      if (fm.stringWidth(text) <= room)
      {
         return text;
      }
      for (int n = text.length() - 1; n > 0; n--)
      {
         String s = text.substring(0, n) + "...";
         if (fm.stringWidth(s) <= room)
         {
            return s;
         }
      }
      return null;
   }

   /**
    * Adds the node's region, then lays out its children (those with a positive weight, heaviest
    * first) inside it below the title strip. A branch too small for its title and children keeps
    * them hidden.
    */
   private void layoutNode(TreeNode node, Rectangle2D.Double r, int titleHeight, List<TreeMapRegion> out)
   {
      TreeMapRegion region = new TreeMapRegion(node, r);
      out.add(region);
      if (node.isLeaf())
      {
         return;
      }
      Rectangle2D.Double content = new Rectangle2D.Double(r.x + PAD, r.y + titleHeight, r.width - 2 * PAD, r.height - titleHeight - PAD);
      if (content.width < MIN_CONTENT || content.height < MIN_CONTENT)
      {
         return;
      }
      region.setTitled(true);
      List<TreeNode> children = new ArrayList<TreeNode>();
      double total = 0;
      for (TreeNode child : node.getChildren())
      {
         if (child.getWeight() > 0)
         {
            children.add(child);
            total += child.getWeight();
         }
      }
      if (children.isEmpty())
      {
         return;
      }
      Collections.sort(children, new Comparator<TreeNode>() {
         @Override
         public int compare(TreeNode a, TreeNode b)
         {
            return Long.compare(b.getWeight(), a.getWeight());
         }
      });
      double scale = content.width * content.height / total;
      List<Rectangle2D.Double> rects = squarify(children, content, scale);
      for (int i = 0; i < children.size(); i++)
      {
         layoutNode(children.get(i), rects.get(i), titleHeight, out);
      }
   }

   /**
    * Squarified layout: nodes (sorted heaviest first) are laid in rows along the shorter side of
    * the free space, and a row grows while that keeps its worst aspect ratio from getting worse.
    * Each rectangle's area is its weight times scale.
    */
   static List<Rectangle2D.Double> squarify(List<TreeNode> nodes, Rectangle2D.Double space, double scale)
   {
      List<Rectangle2D.Double> result = new ArrayList<Rectangle2D.Double>();
      Rectangle2D.Double free = new Rectangle2D.Double(space.x, space.y, space.width, space.height);
      int start = 0;
      while (start < nodes.size())
      {
         double side = Math.min(free.width, free.height);
         int end = start + 1;
         double first = nodes.get(start).getWeight() * scale;
         double rowArea = first;
         double worst = worstRatio(first, first, rowArea, side);
         while (end < nodes.size())
         {
            double area = nodes.get(end).getWeight() * scale;
            double next = worstRatio(first, area, rowArea + area, side);
            if (next > worst)
            {
               break;
            }
            worst = next;
            rowArea += area;
            end++;
         }
         if (free.width >= free.height)
         {
            // The row is a column at the left of the free space.
            double colWidth = free.height > 0 ? rowArea / free.height : 0;
            double y = free.y;
            for (int i = start; i < end; i++)
            {
               double h = colWidth > 0 ? nodes.get(i).getWeight() * scale / colWidth : 0;
               result.add(new Rectangle2D.Double(free.x, y, colWidth, h));
               y += h;
            }
            free = new Rectangle2D.Double(free.x + colWidth, free.y, Math.max(0, free.width - colWidth), free.height);
         }
         else
         {
            // The row runs along the top of the free space.
            double rowHeight = free.width > 0 ? rowArea / free.width : 0;
            double x = free.x;
            for (int i = start; i < end; i++)
            {
               double w = rowHeight > 0 ? nodes.get(i).getWeight() * scale / rowHeight : 0;
               result.add(new Rectangle2D.Double(x, free.y, w, rowHeight));
               x += w;
            }
            free = new Rectangle2D.Double(free.x, free.y + rowHeight, free.width, Math.max(0, free.height - rowHeight));
         }
         start = end;
      }
      return result;
   }

   /**
    * Worst aspect ratio in a row of the given total area laid along a side of the given length,
    * whose largest and smallest rectangles have areas max and min.
    */
   private static double worstRatio(double max, double min, double rowArea, double side)
   {
      if (rowArea <= 0 || side <= 0 || min <= 0)
      {
         return Double.MAX_VALUE;
      }
      double s2 = side * side;
      double a2 = rowArea * rowArea;
      return Math.max(s2 * max / a2, a2 / (s2 * min));
   }
}
