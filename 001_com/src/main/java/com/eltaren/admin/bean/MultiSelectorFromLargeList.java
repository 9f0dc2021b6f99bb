/*
 * Shows a scrollable list of strings, with an add button and a remove button on its east side. The
 * add button has no behaviour of its own here; callers attach a listener through
 * addActionListener. The remove button deletes the selected entries from the backing list. The
 * list model reads straight from the _values field, so every change goes through setValues to
 * rebuild the model and repaint.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AAList;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.listeners.action.SafeActionListener;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class MultiSelectorFromLargeList extends AAPanel {
    private static final long serialVersionUID = 4871922564549784714L;
    private AAList lstValues;
    private AAButton btnAdd;
    private JScrollPane jScrollPane1;
    /**
     * This is the backing list shown by lstValues. setValues adopts the caller's list object
     * itself, so later adds and removes here change that list too.
     */
    private List<String> _values;
    private AAButton btnRemove;

    public MultiSelectorFromLargeList() {
        super();
        setLayout(new BorderLayout());
        {
            jScrollPane1 = new JScrollPane();
            this.add(jScrollPane1);
            {
                lstValues = new AAList();
                // Six rows are visible before the list scrolls.
                lstValues.setVisibleRowCount(6);
                jScrollPane1.setViewportView(lstValues);
            }
            {
                AAPanel aAPanel1 = new AAPanel();
                aAPanel1.setLayout(new BorderLayout());
                // Column of buttons: add sits at the top (NORTH) and remove sits in the centre of
                // aAPanel1.
                this.add(aAPanel1, BorderLayout.EAST);
                {
                    AAPanel aAPanel2 = new AAPanel();
                    FlowLayout aAPanel2Layout = new FlowLayout();
                    aAPanel2Layout.setVgap(0);
                    aAPanel2Layout.setHgap(0);
                    aAPanel2.setLayout(aAPanel2Layout);
                    aAPanel1.add(aAPanel2, BorderLayout.NORTH);
                    {
                        btnAdd = new AAButton();
                        aAPanel2.add(btnAdd);
                        btnAdd.setPreferredSize(new java.awt.Dimension(24,
                                24));
                        btnAdd.setToolTipText(Utils.localizeCaption("[tooltip.find]"));
                        btnAdd.setIcon(IMConsole.getResourceFacade().getIcon("Icons/16x16/file_added.png"));
                        btnAdd.setRolloverEnabled(true);
                        btnAdd.setFocusable(false);
                    }

                }
                {
                    AAPanel aAPanel3 = new AAPanel();
                    FlowLayout aAPanel3Layout = new FlowLayout();
                    aAPanel3Layout.setHgap(0);
                    aAPanel3.setLayout(aAPanel3Layout);
                    aAPanel1.add(aAPanel3);
                    {
                        btnRemove = new AAButton();
                        aAPanel3.add(btnRemove);
                        btnRemove.setPreferredSize(new java.awt.Dimension(24, 24));
                        btnRemove.setToolTipText(Utils.localizeCaption("[tooltip.delete]"));
                        btnRemove.setIcon(IMConsole.getResourceFacade().getIcon("Icons/16x16/file_deleted.png"));
                        btnRemove.addActionListener(new SafeActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                btnRemoveActionPerformed(e);
                            }
                        }));
                        btnRemove.setRolloverEnabled(true);
                        btnRemove.setFocusable(false);
                        // Stays disabled until the first setValues call.
                        btnRemove.setEnabled(false);
                    }
                }

            }
        }

        // Starts empty, so addValues works even before setValues is ever called.
        _values = new ArrayList<String>();
    }

    /**
     * The anonymous model reads _values on every call instead of copying it, so the list shows the
     * field's current contents. The remove button is enabled here even when the list is empty.
     */
    public void setValues(List<String> values) {
        _values = values;

        lstValues.setModel(new AbstractListModel() {
            private static final long serialVersionUID = 3785565758170080054L;

            @Override
            public int getSize() {
                return _values.size();
            }

            @Override
            public Object getElementAt(int index) {
                return _values.get(index);
            }
        });
        lstValues.repaint();
        btnRemove.setEnabled(true);
    }

    /**
     * Appends each value not already present and keeps first-seen order. For example, current [a,
     * b] plus [b, c, c] gives [a, b, c], because the contains check also sees values added earlier
     * in this loop. It then calls setValues on the same list to refresh the model.
     */
    public void addValues(List<String> values) {

        for (String v : values) {
            if (_values.contains(v)) continue;
            _values.add(v);
        }

        setValues(_values);
    }

    /**
     * Returns a copy, so callers can change it without altering the displayed list.
     */
    public List<String> getValues() {
        List<String> values = new ArrayList<String>();
        values.addAll(_values);
        return values;
    }

    private void btnRemoveActionPerformed(ActionEvent e) {
        // List.remove(Object) removes one equal entry for each selected value. With nothing
        // selected, the list is only refreshed.
        for (Object x : lstValues.getSelectedValues()) {
            _values.remove(x);
        }

        setValues(_values);
    }

    /**
     * Each call adds another listener to the add button, wrapped in a SafeActionListener.
     */
    public void addActionListener(ActionListener listener) {
        btnAdd.addActionListener(new SafeActionListener(listener));
    }

    public JList getList() {
        return lstValues;
    }
}
