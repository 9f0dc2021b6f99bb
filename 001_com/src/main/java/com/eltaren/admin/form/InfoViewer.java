/*
 * Shows a table model in a scrollable table inside a dialog that stays on top and hides when
 * Escape is typed. Frame-parented viewers whose parent is the console register as its popups, so
 * removePopups hides them too. Each constructor chains to one that calls init, which creates the
 * table before any model is set.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.antialias.AATable;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.listeners.key.SafeKeyListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.table.TableModel;

public class InfoViewer extends JDialog
{
  private AATable table;
  
  private static final long serialVersionUID = -3362673844323463195L;

  /**
   * Creates the table that the model-taking constructors fill. It must run before table.setModel,
   * which is why those constructors chain through this(parent).
   */
  private void init()
  {
    setTitle("[frm.infoviewer.title]");
    setSize(new Dimension(731, 294));
    setAlwaysOnTop(true);
    
    JScrollPane scrollPane = new JScrollPane();
    getContentPane().add(scrollPane, BorderLayout.CENTER);
    
    table = new AATable();
    scrollPane.setViewportView(table);
    
    addKeyListener(new SafeKeyListener(new KeyListener()
    {
      public void keyTyped(KeyEvent evt)
      {
        // Key-typed events carry no key code, so compare the typed character
        if (evt.getKeyChar() == KeyEvent.VK_ESCAPE)
        {
          // Hides rather than disposes, so the dialog can be shown again; a registered viewer is
          // also dropped from the console's popup list when it is hidden.
          setVisible(false);
        }
      }

      public void keyPressed(KeyEvent evt)
      {
      }

      public void keyReleased(KeyEvent evt)
      {
      }
    }));
    
    Utils.localizeComponents(this);    
  }
  
  public InfoViewer(JFrame parent)
  {
    super(parent);
    // Only a console parent tracks the viewer; dialog-parented viewers are never registered.
    if (parent instanceof IMConsole)
    {
      ((IMConsole)parent).registerPopup(this);
    }
    init();
  }
  
  public InfoViewer(TableModel model, JFrame parent)
  {
    this(parent);
    table.setModel(model);
  }
  
  public InfoViewer(TableModel model, String title, JFrame parent)
  {
    this(model, parent);
    // A null title keeps the localized default title set in init.
    if (title != null)
    {
      this.setTitle(title);
    }
  }
  
  
  public InfoViewer(JDialog parent)
  {
    super(parent);
    init();
  }
  
  public InfoViewer(TableModel model, JDialog parent)
  {
    this(parent);
    table.setModel(model);
  }
  
  public InfoViewer(TableModel model, String title, JDialog parent)
  {
    this(model, parent);
    if (title != null)
    {
      this.setTitle(title);
    }
  }
  
  
}
