/*
 * Base Swing panel that shows a tree of TreeNode values and turns mouse activity into hover,
 * highlight, selection and zoom, while subclasses do layout and drawing through getNodeAt,
 * paintNodeBorder, drawVisualisation and lastPaintOk. The full model is held in _root, and
 * _displayedRoot is the subtree currently shown, which the zoom object made by the subclass
 * changes. Mouse moves set the active leaf or branch, and the wheel, click and release handlers
 * then act on that node. Border state is kept in _highlightedNodes and _clearList so that each
 * highlight pass can undo the one before it. Registered listeners hear of clicks, hovers,
 * selection changes, display-root changes and requests for more data, and one drawing routine
 * serves printing and image export.
 */
package com.eltaren.admin.bean.visualisation;

import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.form.SaveImageDialog;
import com.eltaren.admin.util.ImageSource;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.listeners.action.SafeAction;
import com.eltaren.util.IProgressListener;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.KeyStroke;

public abstract class AbstractVisualisationWidget extends AAPanel implements Printable, ImageSource
{
   private static final long serialVersionUID = 1L;
   /**
    * Subtree on screen; setModel sets it to the new model, and the zoom calls change it through
    * setDisplayedRoot.
    */
   private TreeNode _displayedRoot = null;
   private TreeNode _root = null;
   private List<TreeVisualisationListener> _listeners;

   /**
    * getActiveNode prefers this over _activeBranch, and setting a leaf also makes its parent the
    * active branch.
    */
   private TreeNode _activeLeaf = null;
   private TreeNode _activeBranch = null;
   private AbstractZoom _zoom;
   /**
    * Stays -1 until setResolveThreshold is called; this class only stores and returns it.
    */
   private int _unknownthreshold = -1;
   private VisualisationRenderStrategy _renderStrategy = new DefaultRenderStrategy();
   private Font _labelFont;
   /**
    * Nodes currently drawn with a highlighted border; the next highlightNode call repaints them
    * plain and empties the list.
    */
   private List<TreeNode> _highlightedNodes = new ArrayList<TreeNode>();
   /**
    * Selected nodes recorded by the last highlightNode call that got a node, so the next call can
    * repaint the ones no longer selected and selectNode can deselect those under a newly selected
    * node.
    */
   private List<TreeNode> _clearList = new ArrayList<TreeNode>();
   
   protected BannerRenderer _banner;
   
   public AbstractVisualisationWidget()
   {
      _listeners = new ArrayList<TreeVisualisationListener>();
      // createZoom is overridable and runs inside this constructor, before any subclass field
      // initialisers or constructor body, so an implementation cannot rely on subclass state.
      _zoom = createZoom();
      
      _labelFont = new AALabel().getFont();
      
      addMouseWheelListener(new MouseWheelListener() {

         @Override
         public void mouseWheelMoved(MouseWheelEvent e)
         {
            // Rotation away from the user (negative) zooms one level toward the hovered node; any
            // other rotation, zero included, zooms out one level.
            if (e.getWheelRotation() < 0)
            {
               if (getActiveNode() != null)
               {
                  _zoom.zoomTowards(getActiveNode());
               }
            }
            else
            {
               _zoom.unzoom();
            }
            
         }
      });
      
      addMouseMotionListener(new MouseMotionAdapter() {
         public void mouseMoved(MouseEvent e)
         {
            // No hit testing until the subclass reports that its last paint succeeded.
            if (!lastPaintOk())
            {
               return;
            }
            if (getRootNode() == null)
            {
               return;
            }
            if (getDisplayedRoot() != null)
            {
               // A displayed root with no children leaves the active node and the highlight as
               // they were.
               if (getDisplayedRoot().getChildren().size() > 0 )
               {
                  TreeNode b = getNodeAt(e.getX(), e.getY());
                  // With no node under the pointer the active node is kept and still reported, and
                  // the highlight check below then clears all borders, because null is never in
                  // the list.
                  if (b != null)
                  {
                     if (b.isLeaf())
                     {
                        setActiveLeaf(b);
                     }
                     else
                     {
                        // Clearing the leaf makes getActiveNode return this branch.
                        setActiveLeaf(null);
                        setActiveBranch(b);
                     }
                  }
                  TreeNode temp = getActiveNode();
                  if (temp != null)
                  {
                     raiseMouseOverNode(temp);
                  }
                  // Skipping the redraw when the node is already highlighted keeps movement inside
                  // one node from repainting the borders again and again.
                  if (!_highlightedNodes.contains(b))
                  {
                     highlightNode(b);
                  }
               }
            }
         }
      });
      addMouseListener(new MouseAdapter()
      {
         public void mouseExited(MouseEvent e)
         {
            // Leaving the panel drops both active nodes and clears the highlight before listeners
            // are told.
            _activeLeaf = null;
            _activeBranch = null;
            highlightNode(null);
            raiseMouseExited(e);
         }
         
         public void mouseReleased(MouseEvent e)
         {
            TreeNode b = getActiveNode();
            if (b != null && lastPaintOk())
            {
               if ((e.getModifiersEx() & MouseEvent.CTRL_DOWN_MASK) != 0) //Ctrl-click toggles the selection
               {
                  // The three-argument form with the event flag set also redraws borders and
                  // notifies listeners.
                  selectNode(b, !b.isSelected());
               }
               else
               {
                  raiseNodeClicked(e, getActiveNode());
               }
            }
         }
         
         // AWT sends a click after a release with no movement in between, so a plain click reaches
         // listeners as nodeClicked from both this handler and mouseReleased.
         public void mouseClicked(MouseEvent e)
         {
            TreeNode b = getActiveNode();

            if (b != null && lastPaintOk())
            {
               if ((e.getModifiersEx() & MouseEvent.CTRL_DOWN_MASK) != 0)
               {
                  return; //Ctrl-clicks are handled on release
               }
               
               raiseNodeClicked(e, b);
               if (e.getButton() == MouseEvent.BUTTON1)
               {
                  if (e.getClickCount() == 1)
                  {
                     // The active branch of a hovered leaf is its parent, so a single left click
                     // on a leaf shows the subtree of that parent.
                     if (getActiveBranch() != null)
                     {
                        getZoom().zoomTo(getActiveBranch());
                     }
                  }
                  else if (e.getClickCount() == 2)
                  {
                     // The first click of the pair has already zoomed by the time this runs.
                     if (b.getMode() == 2)
                     {
                        raiseRequireMoreData(b);
                     }
                  }
               }
            }
         }
      });
   }

   /**
    * Redraws one node's border, highlighted or plain; highlightNode calls it for every node whose
    * border changes.
    */
   protected abstract void paintNodeBorder(TreeNode node, boolean highlight);
   
   /**
    * While this returns false, mouse moves, releases and clicks do nothing; mouseExited still
    * runs.
    */
   protected abstract boolean lastPaintOk();

   /**
    * Binds a keystroke string in KeyStroke.getKeyStroke syntax for as long as the window has
    * focus. The action key is the string plus "_action", so binding the same keystroke again
    * replaces the earlier action, and the action runs wrapped in SafeAction.
    */
   public void addKeyAction(String keystroke, Action a)
   {
      InputMap im = getInputMap(WHEN_IN_FOCUSED_WINDOW);
      String key = keystroke + "_action";
      im.put(KeyStroke.getKeyStroke(keystroke), key);
      getActionMap().put(key, new SafeAction(a));
   }

   public void selectNode(TreeNode node, boolean selected)
   {
      selectNode(node, selected, true);
   }
   
   /**
    * Whenever the node is currently unselected, even with selected false, every selected ancestor
    * is cleared, and so are the selected nodes in _clearList that pass isChildOf against it.
    * Selecting a node with a positive cluster id selects that whole cluster across the full model,
    * while deselecting only ever changes the node itself.
    */
   public void selectNode(TreeNode node, boolean selected, boolean raiseevent)
   {
      if (!node.isSelected()) //We're selecting this 
      {
         TreeNode parent = node.getParent();
         while (parent != null) //Clear all the parents of selection state
         {
            if (parent.isSelected())
            {
               parent.setSelected(false);
            }
            parent = parent.getParent();
         }
         
         //Iterate over the list of things that we might have intercepted
         //(if the clear list item is a child of us, we should clear it)
         for (TreeNode nodeToClear : _clearList)
         {
            if (nodeToClear.isChildOf(node) && nodeToClear.isSelected())
            {
               nodeToClear.setSelected(false);
            }
         }
      }
      if (node.getCluster() > 0 && selected)
      {
         selectClusterNodes(node.getCluster(), selected);
      }
      else
      {
         node.setSelected(selected);
      }
      
      // The highlight pass also rebuilds _clearList from the new selection.
      if (raiseevent)
      {
         highlightNode(node);
         raiseSelectionChanged(node);
      }
   }
   
   /**
    * Works in three passes. First, old highlights and the unselected nodes of _clearList are
    * painted plain. Then the node, or for a positive cluster id every node of its cluster under
    * the displayed root, is painted highlighted. Last, each selected node is painted with
    * highlight off, which overrides the highlight on a node that is also selected, and is stored
    * in _clearList. Passing null does only the first pass and leaves _clearList unchanged.
    */
   public void highlightNode(TreeNode node)
   {
      for (TreeNode itt : _highlightedNodes)
      {
         paintNodeBorder(itt, false);
      }
      for (TreeNode itt : _clearList)
      {
         if (!itt.isSelected())
         {
            paintNodeBorder(itt, false);
         }
      }
      _highlightedNodes.clear();
      if (node == null)
      {
         return;
      }
      
      if (node.getCluster() > 0)
      {
         _highlightedNodes.addAll(getClusterNodes(node.getCluster()));
      }
      else
      {
         _highlightedNodes.add(node);
      }
      for (TreeNode itt : _highlightedNodes)
      {
         paintNodeBorder(itt, true);
      }

      _clearList.clear();
      //Repaint the current selections and remember them for the next clear
      for (TreeNode itt : getSelectedNodes())
      {
         paintNodeBorder(itt, false);
         _clearList.add(itt);
      }
   }
   
   /**
    * Walks the whole model on each call and gives 0 when there is no model.
    */
   public long sumSelectedWeight()
   {
      long total = 0;
      for (TreeNode n : getSelectedNodes())
      {
         total += n.getWeight();
      }
      return total;
   }

   /**
    * Uses the list from the last highlightNode call; for example, a hovered cluster of three nodes
    * weighing 2, 5 and 7 gives 14.
    */
   public long sumHighlightedWeight()
   {
      long total = 0;
      for (TreeNode n : _highlightedNodes)
      {
         total += n.getWeight();
      }
      return total;
   }
   
   public void selectClusterNodes(int cluster, boolean selected)
   {
      if (_root == null)
      {
         return;
      }
      // Starts from the model root, not the displayed root, so cluster members outside the current
      // zoom are selected too.
      SelectClusterVisitor visitor = new SelectClusterVisitor(cluster, selected);
      _root.traverse(visitor);
   }
   
   public List<TreeNode> getClusterNodes(int cluster)
   {
      // Searches only the displayed subtree, the same scope highlightNode uses for cluster
      // highlights.
      return getClusterNodes(cluster, getDisplayedRoot());
   }
   
   public List<TreeNode> getClusterNodes(int cluster, TreeNode start)
   {
      if (start == null)
      {
         return new ArrayList<TreeNode>();
      }
      ClusterNodeAccumulator accumulator = new ClusterNodeAccumulator(cluster);
      start.traverse(accumulator);
      return accumulator.getNodes();
   }
   
   public void setLabelFont(Font font)
   {
      _labelFont = font;
   }
   
   public Font getLabelFont()
   {
      return _labelFont;
   }

   public void setFontSize(int size)
   {
      // The float cast picks the size overload of deriveFont; an int argument would call the style
      // overload.
      _labelFont = _labelFont.deriveFont((float)size);
   }
   
   public List<TreeNode> getSelectedNodes()
   {
      if (_root == null)
      {
         return new ArrayList<TreeNode>();
      }
      SelectedNodeAccumulator accumulator = new SelectedNodeAccumulator();
      _root.traverse(accumulator);
      return accumulator.getNodes();
   }
   
   /**
    * Returns the internal list itself, which the next highlightNode call empties and refills.
    */
   public List<TreeNode> getHighlightedNodes()
   {
      return _highlightedNodes;
   }
   
   public void clearSelectedNodes()
   {
      if (_root == null)
      {
         return;
      }
      // After every node is deselected, the highlight refresh repaints the borders of the nodes
      // that were selected.
      SetSelectionVisitor ssv = new SetSelectionVisitor(false);
      _root.traverse(ssv);
      raiseSelectionChanged(getActiveNode());
      highlightNode(getActiveNode());
   }
   
   public AbstractZoom getZoom()
   {
      return _zoom;
   }

   /**
    * Stores the banner for the Printable callback, shows the print dialog and prints only if the
    * user confirms; an exception goes to the SafeSwing handler, and the cursor is restored and the
    * panel repainted in every case.
    */
   public void print(BannerRenderer banner)
   {
      _banner = banner;
      PrinterJob pj=PrinterJob.getPrinterJob();
      pj.setPrintable(this);

      try
      {
         if(pj.printDialog()) {
            Utils.cursorWait(this);
            pj.print();
         }
      }
      catch(Exception PrintException)
      {
         new SafeSwing().handleException(PrintException);
         return;
      }
      finally
      {
         Utils.cursorDefault(this);
         repaint();
      }
   }
   
   /**
    * Prints a single page: the banner across the top of the imageable area, then the visualisation
    * below it at banner font size 8, passing 8 as the dpi argument.
    */
   public int print(Graphics g, PageFormat pf, int page) throws PrinterException {
      Utils.cursorWait(this);
      if(page > 0) { /* We have only one page, and 'page' is zero-based */
         return Printable.NO_SUCH_PAGE;
      }
      try
      {
         // Used when no print(BannerRenderer) call has set a banner, or it was given null.
         if (_banner == null)
         {
            _banner = new BannerRenderer("", "Icons/Other/fenrerex3.png");
         }
         Graphics2D g2d = (Graphics2D)g; /* User (0,0) is typically outside the imageable area, so we must translate by the page margins */
         g2d.translate(pf.getImageableX(), pf.getImageableY());
         /* Draw banner */
         int ww = (int)pf.getImageableWidth();
         int hh = (int)pf.getImageableHeight();
         _banner.setFontSize(8);
         _banner.drawBanner(g2d, ww, hh);
         
         // Example: an imageable area 648 high with a 40-high banner leaves 608 for the tree,
         // drawn in a child graphics that starts at y = 40.
         int vizheight = hh - _banner.getHeight();
         Graphics2D vg = (Graphics2D)g2d.create(0, _banner.getHeight(), ww, vizheight);
         drawVisualisation(vg, ww, vizheight, 8, null);
         return Printable.PAGE_EXISTS;
      }
      finally
      {
         Utils.cursorDefault(this);
      }
   }
   
   public void drawImage(Graphics g, int width, int height, IProgressListener listener)
   {
      // Image export uses the same routine as printing, with 10 as the dpi argument.
      drawVisualisation(g, width, height, 10, listener);
   }

   public Dimension getDefaultDimension()
   {
      return getSize();
   }
   
   public void saveAsImage(BannerRenderer banner)
   {
      // The dialog is modal, so this call blocks until the user closes it.
      SaveImageDialog dialog = new SaveImageDialog(IMConsole.getContainer(), this, banner);
      dialog.setModal(true);
      dialog.setVisible(true);
   }

   protected abstract void drawVisualisation(Graphics g, int width, int height, int dpi, IProgressListener listener);
   
   public abstract void forceRepaint();
   
   public void setResolveThreshold(int threshold)
   {
      _unknownthreshold = threshold;
   }
   
   public int getResolveThreshold()
   {
      return _unknownthreshold;
   }
   
   /**
    * Called once, from the constructor, before subclass fields are set.
    */
   protected abstract AbstractZoom<AbstractVisualisationWidget> createZoom();

   /**
    * Returns the node drawn at the panel coordinates; the mouse-move handler treats null as no
    * hit.
    */
   protected abstract TreeNode getNodeAt(int x, int y);

   public TreeNode getActiveBranch()
   {
      return _activeBranch;
   }

   public void setActiveBranch(TreeNode activeBranch)
   {
      this._activeBranch = activeBranch;
   }

   public TreeNode getActiveLeaf()
   {
      return _activeLeaf;
   }
   
   public TreeNode getActiveNode()
   {
      if (_activeLeaf != null)
      {
         return _activeLeaf;
      }
      return _activeBranch;
   }
   
   /**
    * Takes only null or a leaf, and a branch is ignored without notice. A leaf also sets the
    * active branch to its parent, while null leaves the branch as it is.
    */
   protected void setActiveLeaf(TreeNode activeLeaf)
   {
      if (activeLeaf == null || activeLeaf.isLeaf())
      {
         _activeLeaf = activeLeaf;
         if (activeLeaf != null)
         {
            _activeBranch = activeLeaf.getParent();
         }
      }
   }
   
   public TreeNode findNode(String path)
   {
      return findNode(path, null);
   }
   
   /**
    * Walks '/'-separated labels down from the model root and returns the deepest node reached: the
    * root if there is nothing left to walk, or null if there is no model. Before a missing label
    * ends the walk, a resolver gets one try to load children, but only when the current node has a
    * child with mode 2. Example: root "a" and path "/a/b/x" give ["", "a", "b", "x"], trimmed to
    * [b, x]; if b exists and x does not, b is returned.
    */
   public TreeNode findNode(String path, TreeNodeResolver resolver)
   {
      TreeNode current = getModel();
      if (current != null)
      {
         ArrayList<String> stuff = new ArrayList<String>(Arrays.asList(path.split("[/]")));
         if (stuff.size() > 0)
         {
            // A leading slash gives an empty first segment, which is dropped unless the root's own
            // label is empty, in which case the next check removes it.
            if (stuff.get(0).equals("") && !current.getLabel().equals(""))
            {
               stuff.remove(0);
            }
            if (!stuff.isEmpty() && stuff.get(0).equals(current.getLabel()))
            {
               stuff.remove(0);
            }
            for (String n : stuff)
            {
               TreeNode m  = current.getChildNode(n);
               if (m == null)
               {
                  if (resolver != null && current.hasChildWithMode(2))
                  {
                     resolver.resolveNode(current);
                     m = current.getChildNode(n);
                  }
                  if (m == null)
                  {
                     return current;
                  }
               }
               current = m;
            }
         }
      }
      return current;
   }

   public TreeNode getRootNode()
   {
      return _root;
   }
   
   public void setModel(TreeNode model)
   {
      try
      {
         _root = model;
         // Showing a new model always resets the view to its root and notifies listeners.
         setDisplayedRoot(_root);
         repaint();
      }
      catch (Exception e){e.printStackTrace();}
   }
   
   public TreeNode getModel()
   {
      return _root;
   }
   
   public TreeNode getDisplayedRoot()
   {
      return _displayedRoot;
   }
   
   public void setRenderStrategy(VisualisationRenderStrategy strategy)
   {
      // Null restores the default strategy, so getRenderStrategy never returns null.
      if (strategy == null)
      {
         strategy = new DefaultRenderStrategy();
      }
      _renderStrategy = strategy;
      this.repaint();
   }

   public VisualisationRenderStrategy getRenderStrategy()
   {
      return _renderStrategy;
   }
   
   /**
    * A null path, or any label that can't be found, returns the model root instead of null.
    * Example: for a root with mode 0, the path [r, a, b] skips r and looks up a, then b.
    */
   public TreeNode getNodeByNodePath(List<String> path)
   {
      if (path == null)
      {
         return getRootNode();
      }
      
      TreeNode b = getRootNode();
      if (b.getMode() >= 0) //Not a synthetic root node, so drop the first label
      {
         path = path.subList(1, path.size());
      }
      for (String e : path)
      {
         b = b.getChildNode(e);
         if (b == null)
         {
            return getRootNode();
         }
      }
      return b;
   }
   
   /**
    * Only asks listeners for more data and loads nothing itself; null is ignored.
    */
   public void resolve(TreeNode nodeToResolve)
   {
      if (nodeToResolve != null)
      {
         raiseRequireMoreData(nodeToResolve);
      }
   }

   public void setDisplayedRoot(TreeNode activeRoot)
   {
      this._displayedRoot = activeRoot;
      // Listeners are told before the repaint is requested.
      raiseDisplayRootChanged(_displayedRoot);
      this.repaint();
   }
   
   public void addVisualisationListener(TreeVisualisationListener listener)
   {
      // Duplicates, judged by equals, are ignored, so a listener is notified once per event.
      if (!_listeners.contains(listener))
      {
         _listeners.add(listener);
      }
   }
   
   public void removeTreeMapListener(TreeVisualisationListener listener)
   {
      if (_listeners.contains(listener))
      {
         _listeners.remove(listener);
      }
   }
   
   public void traverseAllNodes(ITreeNodeVisitor visitor)
   {
      traverseAllNodes(visitor, getRootNode());
   }
   
   public void traverseAllNodes(ITreeNodeVisitor visitor, TreeNode start)
   {
      if (start != null)
      {
         start.traverse(visitor);
      }
   }
   
   public void traverseLeafNodes(ITreeNodeVisitor visitor)
   {
      traverseLeafNodes(visitor, getRootNode());
   }

   public void traverseLeafNodes(ITreeNodeVisitor visitor, TreeNode start)
   {
      if (start != null)
      {
         start.traverseLeafNodes(visitor);
      }
   }
   
   /**
    * Each raise method iterates _listeners directly, so a listener must not add or remove
    * listeners while it is being notified.
    */
   protected void raiseNodeClicked(MouseEvent e, TreeNode b)
   {
      for (TreeVisualisationListener l : _listeners)
      {
         l.nodeClicked(e, b);
      }
   }
   
   protected void raiseRequireMoreData(TreeNode b)
   {
      for (TreeVisualisationListener l : _listeners)
      {
         l.requireMoreData(b);
      }
   }
   
   protected void raiseDisplayRootChanged(TreeNode b)
   {
      for (TreeVisualisationListener l : _listeners)
      {
         l.displayRootChanged(b);
      }
   }
   
   protected void raiseMouseOverNode(TreeNode b)
   {
      for (TreeVisualisationListener l : _listeners)
      {
         l.mouseOverNode(b);
      }
   }
   
   protected void raiseMouseExited(MouseEvent e)
   {
      for (TreeVisualisationListener l : _listeners)
      {
         l.mouseExited(e);
      }
   }
   
   protected void raiseSelectionChanged(TreeNode b)
   {
      for (TreeVisualisationListener l : _listeners)
      {
         l.selectionChanged(b);
      }
   }

}
