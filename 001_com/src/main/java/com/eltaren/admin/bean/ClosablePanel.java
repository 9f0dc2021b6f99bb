/*
 * Panel usable as a closable tab; its close hook does nothing, so subclasses override onClose for
 * cleanup.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.util.IClosableTab;

import java.awt.LayoutManager;

public class ClosablePanel extends AAPanel implements IClosableTab {

  private static final long serialVersionUID = 1L;

  public ClosablePanel() {
    super();
  }

  public ClosablePanel(LayoutManager layoutManager) {
    super(layoutManager);
  }

  public void onClose() {

  }
}
