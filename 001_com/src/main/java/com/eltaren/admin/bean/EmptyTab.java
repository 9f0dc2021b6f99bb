/*
 * Placeholder panel of 400 by 400 pixels holding one centred label with empty text, so it reserves
 * space but shows nothing.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.SwingConstants;

public class EmptyTab extends AAPanel {

  public EmptyTab() {
    setPreferredSize(new Dimension(400, 400));
    setLayout(new BorderLayout());
    final AALabel label = new AALabel();
    label.setHorizontalAlignment(SwingConstants.CENTER);
    label.setVerticalAlignment(SwingConstants.CENTER);
    label.setText("");
    add(label, BorderLayout.CENTER);
  }


  private static final long serialVersionUID = -8719069731299841083L;  
}
