/*
 * Lays out AAPanel children in the five BorderLayout regions, with an empty margin set from the
 * given insets; each add method places its panel in one named region.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAPanel;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.border.EmptyBorder;

/**
 * Panel that uses BorderLayout as its layout manager.
 */
public class BorderLayoutPanel extends AAPanel {

  private static final long serialVersionUID = 7717429441282772721L;

  public BorderLayoutPanel(Insets indentation) {
    setLayout(new BorderLayout());
    // The insets become an invisible border, so every child sits that far inside the panel edges.
    setBorder(new EmptyBorder(indentation));
  }

  public void addCenter(AAPanel component) {
    add(component, BorderLayout.CENTER);
  }
  
  public void addNorth(AAPanel component) {
    add(component, BorderLayout.NORTH);
  }

  public void addSouth(AAPanel component) {
    add(component, BorderLayout.SOUTH);
  }

  public void addWest(AAPanel component) {
    add(component, BorderLayout.WEST);
  }

  public void addEast(AAPanel component) {
    add(component, BorderLayout.EAST);
  }
}
