package com.eltaren.admin.bean.visualisation;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.List;

/**
 * A tree map with its toolbar. The toolbar zooms out one level or back to the top, prints the map
 * or saves it as an image (both under a banner titled with the displayed branch), shows the path
 * of the displayed branch and holds any extra controls given to addButton.
 */
public class Visualisation extends AAPanel
{
   private static final long serialVersionUID = 1L;
   private static final String BANNER_IMAGE = "Icons/Other/fenrerex3.png";

   private TreeMapWidget _widget;
   private AAPanel _toolbar;
   private AALabel _path;
   private AAButton _up;
   private AAButton _top;

   public Visualisation()
   {
      super(new BorderLayout());
      _widget = new TreeMapWidget();
      _toolbar = new AAPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));

      _up = new AAButton("Up");
      _up.setToolTipText("Zoom out one level");
      _up.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e)
         {
            if (_widget.getDisplayedRoot() != null)
            {
               _widget.getZoom().unzoom();
            }
         }
      });
      _top = new AAButton("Top");
      _top.setToolTipText("Show the whole tree");
      _top.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e)
         {
            if (_widget.getRootNode() != null)
            {
               _widget.getZoom().unzoomToRoot();
            }
         }
      });
      AAButton print = new AAButton("Print...");
      print.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e)
         {
            _widget.print(new BannerRenderer(_path.getText(), BANNER_IMAGE));
         }
      });
      AAButton save = new AAButton("Save image...");
      save.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e)
         {
            _widget.saveAsImage(new BannerRenderer(_path.getText(), BANNER_IMAGE));
         }
      });
      _path = new AALabel("");
      _toolbar.add(_up);
      _toolbar.add(_top);
      _toolbar.add(print);
      _toolbar.add(save);
      _toolbar.add(_path);
      updateToolbar(null);

      _widget.addVisualisationListener(new TreeVisualisationListener() {
         public void displayRootChanged(TreeNode node)
         {
            updateToolbar(node);
         }

         public void nodeClicked(MouseEvent e, TreeNode node)
         {
         }

         public void requireMoreData(TreeNode node)
         {
         }

         public void mouseOverNode(TreeNode node)
         {
         }

         public void mouseExited(MouseEvent e)
         {
         }

         public void selectionChanged(TreeNode node)
         {
         }
      });

      add(_toolbar, BorderLayout.NORTH);
      add(_widget, BorderLayout.CENTER);
   }

   /**
    * Shows the path of the displayed branch, without the empty label of a synthetic root, and
    * enables zooming out only below the top.
    */
   private void updateToolbar(TreeNode displayed)
   {
      StringBuilder text = new StringBuilder();
      if (displayed != null)
      {
         List<String> path = displayed.getPath();
         for (String label : path)
         {
            if (label != null && label.length() > 0)
            {
               text.append(text.length() > 0 ? " / " : "").append(label);
            }
         }
      }
      _path.setText(text.toString());
      boolean zoomed = displayed != null && displayed.getParent() != null;
      _up.setEnabled(zoomed);
      _top.setEnabled(zoomed);
   }

   public AbstractVisualisationWidget getWidget()
   {
      return _widget;
   }

   /**
    * Adds a control, such as the colour scheme selector, at the end of the toolbar.
    */
   public void addButton(AAPanel button)
   {
      _toolbar.add(button);
      _toolbar.revalidate();
   }

   /**
    * Draws the map again from the data, for example after a colour scheme change or new children.
    */
   public void forceRepaint()
   {
      _widget.forceRepaint();
   }
}
