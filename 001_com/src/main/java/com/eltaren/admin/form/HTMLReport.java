/*
 * Shows a report string in a read-only JEditorPane inside its own window, with a File menu that
 * saves the string or prints the pane. The raw string is kept in _content, so Save As writes
 * exactly the text passed in, not text taken back from the pane. The window is not forced on top,
 * and it is disposed on close. A null content type falls back to text/html.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.antialias.AAMenu;
import com.eltaren.admin.antialias.AAMenuBar;
import com.eltaren.admin.antialias.AAMenuItem;
import com.eltaren.admin.util.GlobalPreferences;
import com.eltaren.admin.util.PrintUtilities;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.listeners.action.SafeActionListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class HTMLReport extends JFrame {
  private static final long serialVersionUID = -3305962999560627857L;
  private JScrollPane _scrollPane;
  private JEditorPane _htmlPane;
  /**
   * The text exactly as passed to the constructor; Save As writes this string.
   */
  private String _content;

  /**
   * @param title
   *          : the title
   */
  public HTMLReport(String content, String title, String contentType, Integer requestedWidth) {
    JFrame frm = Utils.getRootFrame();
    if (frm instanceof IMConsole) {
      ((IMConsole) frm).registerPopup(this);
    }

    AAMenuBar mnuBar = new AAMenuBar();
    AAMenu fileMenu = new AAMenu("File");
    fileMenu.setMnemonic('F');
    AAMenuItem saveAsMenuItem = new AAMenuItem("Save As HTML");
    saveAsMenuItem.setMnemonic('A');
    saveAsMenuItem.addActionListener(new SafeActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The chooser opens in the last Save As folder, and any result other than approve leaves
        // the handler without writing.
        JFileChooser fc = new JFileChooser();
        fc.setCurrentDirectory(GlobalPreferences.getLastSaveAsFolder());
        if (fc.showSaveDialog(HTMLReport.this) != JFileChooser.APPROVE_OPTION)
          return;

        String filepath = fc.getSelectedFile().getAbsolutePath();
        try {
          FileWriter fw = null;
          File file = new File(filepath);
          fw = new FileWriter(file);
          // The writer is closed even when the write fails, and the IOException still reaches the
          // handler below.
          try {
            fw.write(_content);
          } finally {
            fw.close();
          }

          // The folder is remembered only after a successful write.
          GlobalPreferences.setLastSaveAsFolder(file.getParentFile());

        } catch (IOException ex) {
          new SafeSwing().handleException(ex);
        }
      }
    }));

    AAMenuItem printMenuItem = new AAMenuItem("Print...");
    printMenuItem.setMnemonic('P');
    printMenuItem.addActionListener(new SafeActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Prints the rendered pane, not the raw _content string.
        PrintUtilities.printComponent(_htmlPane);
      }
    }));

    fileMenu.add(saveAsMenuItem);
    fileMenu.add(printMenuItem);
    mnuBar.add(fileMenu);
    setJMenuBar(mnuBar);

    this.getContentPane().setBackground(Color.WHITE);
    // Uses the same gears icon as HTMLViewer.
    ImageIcon icon = IMConsole.getResourceFacade().getIcon("Icons/16x16/gears.png");

    this.setIconImage(icon.getImage());
    this.getContentPane().setLayout(new BorderLayout());
    this.setTitle(title);
    // A given width adds 40 for the window frame and scroll bar; otherwise 90% of the container is
    // used. Height is always 90%. For example, a 1200×900 container with requestedWidth 800 gives
    // 840×810, and with null it gives 1080×810.
    Dimension d = IMConsole.getContainer().getSize();
    if (requestedWidth != null) {
      d.width = requestedWidth + 40;
    } else {
      d.width *= 0.9;
    }
    d.height *= 0.9;
    this.setSize(d);
    this.setAlwaysOnTop(false);
    _content = content;

    contentType = (contentType == null) ? "text/html" : contentType;
    // The content type is passed together with the text, so the pane chooses its editor kit before
    // parsing _content.
    _htmlPane = new JEditorPane(contentType, _content);
    _htmlPane.setEditable(false);
    _htmlPane.setBackground(Color.WHITE);
    _scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    _scrollPane.setBackground(Color.WHITE);
    _scrollPane.setViewportView(_htmlPane);
    getContentPane().add(_scrollPane, BorderLayout.CENTER);
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    Utils.localizeComponents(this);
  }

}
