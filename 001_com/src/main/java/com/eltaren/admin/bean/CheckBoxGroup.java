/*
 * Shows one check box per string in a single column and reports the selected labels. One
 * ActionListener can be detached from and reattached to every button, so callers can change
 * selections without it firing. setItems rebuilds the boxes without attaching the listener, so
 * setActionListener or reEngageListener must follow for the new boxes to notify it.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AACheckBox;
import com.eltaren.admin.antialias.AAPanel;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

public class CheckBoxGroup extends AAPanel {

    private ActionListener _listener;

    public CheckBoxGroup(String title) {
        // GridLayout with zero rows and one column stacks the boxes vertically, adding rows as
        // needed.
        setLayout(new GridLayout(0, 1));
    }

    /**
     * With no listener set there is nothing to remove, so the scan is skipped.
     */
    public void disengageListener() {
        if(_listener == null) {
            return;
        }

        Component[] components = getComponents();
        for(Component component : components) {
            if(component instanceof AbstractButton) {
                AbstractButton ab = (AbstractButton)component;
                ab.removeActionListener(_listener);
            }
        }
    }

    public void reEngageListener() {
        if(_listener == null) {
            return;
        }

        Component[] components = getComponents();
        for(Component component : components) {
            if(component instanceof AbstractButton) {
                AbstractButton ab = (AbstractButton)component;
                ab.addActionListener(_listener);
            }
        }
    }

    public void setActionListener(ActionListener listener) {
        _listener = listener;
        reEngageListener();
    }

    /**
     * Selects each box whose text appears in items; boxes not named keep their current state, so
     * starting from nothing selected needs setItems first.
     */
    public void setValue(List<String> items) {
          // Assign new value(s)
          Component[] components = getComponents();
          for (Component component : components) {
            if (component instanceof AbstractButton) {
              AbstractButton ab = (AbstractButton)component;
              if (items.contains(ab.getText())) {
                ab.setSelected(true);
              }
            }
          }
    }

    /**
     * Matching is by label text, so two boxes with the same text both count; the result follows
     * the panel's component order.
     */
    public List<String> getValue() {

        List<String> result = new ArrayList<String>();
        Component[] components = this.getComponents();
        for(Component component : components) {
            if(component instanceof AbstractButton) {
                AbstractButton ab = (AbstractButton)component;
                if(ab.isSelected()) {
                    result.add(ab.getText());
                }
            }
        }
        return result;
    }

    public void setItems(List<String> items) {
        clearItems();
        for(String item : items) {
            AACheckBox checkBox = new AACheckBox();
            checkBox.setText(item);

            add(checkBox);
        }
    }

    public void clearItems() {
        removeAll();
    }

    private static final long serialVersionUID = -8795181182573327286L;
}
