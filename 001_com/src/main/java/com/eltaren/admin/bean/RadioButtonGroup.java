/*
 * Builds a one-column stack of radio buttons from RadioButtonItem entries, kept mutually exclusive
 * by a shared ButtonGroup. Values are read and set by button label text. One ActionListener can be
 * attached to every current button, and it can be detached and attached again with
 * disengageListener and reEngageListener.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.antialias.AARadioButton;
import com.eltaren.admin.util.RadioButtonItem;
import com.eltaren.presentation.listeners.mouse.SNBeanHoverStatusMessageListener;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

public class RadioButtonGroup extends AAPanel {
    private ButtonGroup buttonGroup=new ButtonGroup();
    private ActionListener _listener;
    private static final long serialVersionUID = -8795181182573327286L;

    public RadioButtonGroup(String label){
            super();
            this.setLayout(new GridLayout(0, 1));
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void disengageListener(){
        if (_listener==null)return;
        for (Component c : getComponents()){
            if (c instanceof AbstractButton){
                ((AbstractButton)c).removeActionListener(_listener);
            }
        }
    }

    public void reEngageListener(){
        if (_listener==null)return;
        for (Component c : getComponents()){
            if (c instanceof AbstractButton){
                ((AbstractButton)c).addActionListener(_listener);
            }
        }
    }

    /**
     * Stores the listener and attaches it to the buttons that exist right now.
     */
    public void setActionListener(ActionListener listener){
        _listener=listener;
        reEngageListener();
    }

    /**
     * Selects any button whose label equals the value. A value that matches no label leaves the
     * current selection as it is.
     */
    public void setValue(String value){
        for (Component c : getComponents()){
            if (c instanceof AbstractButton){
                if (((AbstractButton)c).getText().equals(value)){
                    ((AbstractButton)c).setSelected(true);
                }
            }
        }
    }

    /**
     * Returns the label of the first selected button, or null when none is selected.
     */
    public String getValue() {
        for (Component c : getComponents()){
            if (c instanceof AbstractButton){
                if (((AbstractButton)c).isSelected()){
                    return ((AbstractButton)c).getText();
                }
            }
        }

        return null;
    }

    /**
     * Replaces all children with one button per item, in list order. The status message listener
     * and the tooltip are attached only when they are non-null.
     */
    public void setItems(List<RadioButtonItem> items){
            clearItems();
            removeAllButtons();

            for (RadioButtonItem item : items) {
                AARadioButton btn=new AARadioButton();
                if (item.getStatusMessage()!=null){
                    btn.addMouseListener(new SNBeanHoverStatusMessageListener(item.getStatusMessage()));
                }
                buttonGroup.add(btn);
                btn.setText(item.getLabel());
                if (item.getTooltip()!=null){
                    btn.setToolTipText(item.getTooltip());
                }
                this.add(btn);
            }
    }

    /**
     * Takes each child button out of the shared ButtonGroup.
     */
    private void removeAllButtons() {
        for (Component c : getComponents()) {
            if (c instanceof AbstractButton) {
                buttonGroup.remove((AbstractButton)c);
            }
        }
    }

    public void clearItems(){
        removeAll();
    }
}
