/*
 * Builds a two-table chooser: the left table lists names still available, the right lists the
 * chosen names in an order the user controls, and buttons, double-clicks and optional filter
 * fields move names between the two. Callers first pass every possible name to
 * setAllPossibleValues and then call setdata with the names that start as chosen; setdata derives
 * the available list as the rest and fills both tables. The real state is the two lists
 * _availableColumnNames and _selectedColumnNames. Each change edits them and then rebuilds a fresh
 * one-column DefaultTableModel from the filtered view of the list. Selection listeners enable the
 * buttons, keep only one table selected at a time and notify registered SelectorListeners.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.antialias.AATable;
import com.eltaren.admin.antialias.AATextField;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.listeners.SelectorListener;
import com.eltaren.presentation.listeners.action.SafeActionListener;
import com.eltaren.presentation.listeners.listselection.SafeListSelectionListener;
import com.eltaren.presentation.listeners.mouse.SafeMouseListener;
import com.eltaren.presentation.renderers.SafeSortHeaderRenderer;
import com.eltaren.presentation.renderers.TableCellRendererFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EventObject;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class Selector extends AAPanel {
    private static final long serialVersionUID = 5734739287960373754L;
    /**
     * Held as fields so Selector(Boolean) can move them into wrapper panels that also hold the
     * filter fields.
     */
    private final JScrollPane scrlAvailable, scrlSelected;
    /**
     * All four buttons start disabled, and only the selection listeners turn them on.
     */
    private AAButton btnMoveDown, btnMoveUp, btnAdd;
    private AATable _tblSelected;
    private AAButton btnRemove;
    private AATable _tblAvailable;
    private final AAPanel pnlAvailable, pnlSelected;

    /**
     * Orders names by String.compareTo, which compares UTF-16 code units and is case-sensitive, so
     * "Zeta" sorts before "alpha".
     */
    private class AscendingOrder implements Comparator {
        public int compare(Object o1, Object o2) {
            String firstVector = (String) o1;
            return firstVector.compareTo((String) o2);
        }
    }

    /**
     * Same comparison with the arguments swapped, giving the reverse order. It is used while
     * _sortAscending is false, which is its default, so the first sort run by setdata is
     * descending.
     */
    private class DescendingOrder implements Comparator {
        public int compare(Object o1, Object o2) {
            String firstVector = (String) o1;
            return ((String) o2).compareTo(firstVector);
        }
    }

    /**
     * Each header vector gets one localized caption at the end of the no-arg constructor and is
     * reused as the column names of every rebuilt model, which makes both tables one column wide.
     */
    private Vector<String> _availableHeader = new Vector<String>();
    private Vector<String> _selectedHeader = new Vector<String>();
    /**
     * Every name the selector can offer. The three-argument setdata iterates it, so it must be set
     * before that call.
     */
    private List<String> _allColumnNames;
    /**
     * Holds each name of _allColumnNames that setdata did not find among the chosen names; the
     * move actions then shift names between this list and _selectedColumnNames.
     */
    private List<String> _availableColumnNames;
    private List<String> _selectedColumnNames;
    /**
     * Last text typed in each filter field. It stays null until the user types, and filterList
     * treats null or "" as no filter.
     */
    private String _availableFtrString;
    private String _selectedFtrString;

    /**
     * Cap on how many names may be chosen. Only the Add enable rule and the double-click on the
     * available table check it; setdata does not.
     */
    private int _maxItemsDisplayed;
    /**
     * Toggled by clicks on the available table's header via reSort.
     */
    private boolean _sortAscending;

    /**
     * Created lazily by the first addSelectorListener call.
     */
    private List<SelectorListener> _selectorListeners;

    /**
     * Stores the reference as given; setdata later reads it to work out which names are still
     * available.
     */
    public void setAllPossibleValues(List<String> allPossibleValues) {
        _allColumnNames = allPossibleValues;
    }

    /**
     * Copies desiredfields into a new list, so later moves never change the caller's list. The
     * available list gets each name of _allColumnNames that is not in that copy, in
     * _allColumnNames order, and sort then reorders it. Example: all [A,B,C,D] with desired [C,A]
     * gives selected [C,A] and available [B,D].
     */
    public void setdata(List<String> desiredfields, int maxItemsDisplayed, boolean smallButtons) {
        // A false flag leaves the buttons as they are; nothing here restores their text captions.
        if (smallButtons) {
            this.setSmallButtons(smallButtons);
        }
        _maxItemsDisplayed = maxItemsDisplayed;
        _selectedColumnNames = new ArrayList<String>();
        _selectedColumnNames.addAll(desiredfields);

        _availableColumnNames = new ArrayList<String>();
        for (String string : _allColumnNames) {
            if (!_selectedColumnNames.contains(string))
                _availableColumnNames.add(string);
        }

        // Both tables get a new model built from the lists, with the single header caption as the
        // column name.
        _tblSelected.setModel(new DefaultTableModel(vectoriseList(_selectedColumnNames), _selectedHeader));
        _tblSelected.getTableHeader().setDefaultRenderer(TableCellRendererFactory.createLeftAlignedHeaderRenderer());
        // Cells report themselves as never editable, so names can't be changed in place, even by
        // the double-click that moves them.
        _tblSelected.setDefaultEditor(Object.class, new DefaultCellEditor(new JTextField()) {
            private static final long serialVersionUID = 1L;

            public boolean isCellEditable(final EventObject e) {
                return false;
            }
        });

        _tblAvailable.setModel(new DefaultTableModel(vectoriseList(_availableColumnNames), _availableHeader));
        // sort() casts the available table's default header renderer to SafeSortHeaderRenderer, so
        // this renderer must be installed before the sort call below.
        _tblAvailable.getTableHeader().setDefaultRenderer(TableCellRendererFactory.createSortHeaderRenderer());
        _tblAvailable.setDefaultEditor(Object.class, new DefaultCellEditor(new JTextField()) {
            private static final long serialVersionUID = 1L;

            public boolean isCellEditable(final EventObject e) {
                return false;
            }
        });
        // Sorts the whole available list and replaces the model set above with a sorted, filtered
        // one.
        sort();
    }

    /**
     * Whatever the flag, this replaces each button caption with a 16x16 arrow icon and shrinks the
     * button to 24x24.
     */
    public void setSmallButtons(boolean yes) {
        btnAdd.setText(null);
        btnAdd.setIcon(IMConsole.getResourceFacade().getIcon("Icons/16x16/arrow_right_blue.png"));
        btnAdd.setRolloverEnabled(true);
        btnAdd.setPreferredSize(new Dimension(24, 24));

        btnRemove.setText(null);
        btnRemove.setIcon(IMConsole.getResourceFacade().getIcon("Icons/16x16/arrow_left_blue.png"));
        btnRemove.setRolloverEnabled(true);
        btnRemove.setPreferredSize(new Dimension(24, 24));

        btnMoveUp.setText(null);
        btnMoveUp.setIcon(IMConsole.getResourceFacade().getIcon("Icons/16x16/arrow_up_blue.png"));
        btnMoveUp.setRolloverEnabled(true);
        btnMoveUp.setPreferredSize(new Dimension(24, 24));

        btnMoveDown.setText(null);
        btnMoveDown.setIcon(IMConsole.getResourceFacade().getIcon("Icons/16x16/arrow_down_blue.png"));
        btnMoveDown.setRolloverEnabled(true);
        btnMoveDown.setPreferredSize(new Dimension(24, 24));
    }

    /**
     * Returns the live list that the move actions edit, not a copy, so callers see later moves,
     * and their own changes reach the selector.
     */
    public List<String> getDisplayedColumns() {
        return _selectedColumnNames;
    }

    /**
     * Also the live list; sort() reorders it in place.
     */
    public List<String> getHiddenColumns() {
        return _availableColumnNames;
    }

    /**
     * The cap equals the number of all names, so every name may be chosen; small buttons are never
     * applied.
     */
    public void setdata(List<String> allpossiblefield, List<String> desiredfields) {
        setAllPossibleValues(allpossiblefield);
        setdata(desiredfields, allpossiblefield.size(), false);
    }

    /**
     * When withFilters is true, puts a text field under each table. The lists themselves are never
     * changed by filtering, so clearing a field shows every name again.
     */
    public Selector(Boolean withFilters) {
        this();

        if (withFilters) {
            final AATextField ftrAvailable = new AATextField();
            ftrAvailable.getDocument().addDocumentListener(new DocumentListener() {

                // Each insertion or removal of text stores the current text and rebuilds this
                // table from the filtered list.
                public void removeUpdate(DocumentEvent e) {
                    _availableFtrString = ftrAvailable.getText();
                    _tblAvailable.setModel(new DefaultTableModel(vectoriseList(filterList(_availableColumnNames,
                            _availableFtrString)), _availableHeader));
                }

                public void insertUpdate(DocumentEvent e) {
                    _availableFtrString = ftrAvailable.getText();
                    _tblAvailable.setModel(new DefaultTableModel(vectoriseList(filterList(_availableColumnNames,
                            _availableFtrString)), _availableHeader));
                }

                // Plain text documents report attribute changes here, which leave the text as it
                // is, so there is nothing to redo.
                public void changedUpdate(DocumentEvent e) {
                }
            });

            // Adding scrlAvailable to pnlLeft takes it out of pnlAvailable, because a Swing
            // component has only one parent. The wrapper then fills pnlAvailable's center, with
            // the filter field below the table.
            AAPanel pnlLeft = new AAPanel(new BorderLayout(0, 0));
            pnlLeft.add(ftrAvailable, BorderLayout.SOUTH);
            pnlLeft.add(scrlAvailable);
            pnlAvailable.add(pnlLeft);

            final AATextField ftrSelected = new AATextField();
            ftrSelected.getDocument().addDocumentListener(new DocumentListener() {

                public void removeUpdate(DocumentEvent e) {
                    _selectedFtrString = ftrSelected.getText();
                    _tblSelected.setModel(new DefaultTableModel(vectoriseList(filterList(_selectedColumnNames,
                            _selectedFtrString)), _selectedHeader));
                }

                public void insertUpdate(DocumentEvent e) {
                    _selectedFtrString = ftrSelected.getText();
                    _tblSelected.setModel(new DefaultTableModel(vectoriseList(filterList(_selectedColumnNames,
                            _selectedFtrString)), _selectedHeader));
                }

                public void changedUpdate(DocumentEvent e) {
                }
            });

            AAPanel pnlRight = new AAPanel(new BorderLayout(0, 0));
            pnlRight.add(ftrSelected, BorderLayout.SOUTH);
            pnlRight.add(scrlSelected);
            pnlSelected.add(pnlRight);
        }
    }

    /**
     * Builds the widgets only. The lists stay null until setdata runs, and the button and mouse
     * actions read them.
     */
    public Selector() {
        this.setLayout(new BorderLayout());

        AAPanel pn = new AAPanel();
        pn.setLayout(new BorderLayout());
        this.add(pn);

        // A default GridLayout puts its children in one row, so the available and selected sides
        // get equal widths.
        AAPanel pnFilters = new AAPanel();
        pnFilters.setLayout(new GridLayout());
        pn.add(pnFilters);

        pnlAvailable = new AAPanel();
        pnlAvailable.setBorder(new EmptyBorder(10, 0, 5, 0));
        pnlAvailable.setLayout(new BorderLayout());
        pnFilters.add(pnlAvailable);

        scrlAvailable = new JScrollPane();
        pnlAvailable.add(scrlAvailable);

        _tblAvailable = new AATable();
        // One renderer component paints every cell, so the else branch must reset the colours;
        // otherwise the colours set for a selected cell would stay on later, unselected ones.
        _tblAvailable.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                    boolean hasFocus, int row, int column) {
                Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                        column);

                if (isSelected) {
                    c.setForeground(Color.black);
                    c.setBackground(SNTable.BG);
                } else {
                    c.setForeground(table.getForeground());
                    c.setBackground(table.getBackground());
                }

                return c;
            }
        });
        _tblAvailable.setShowGrid(true);
        _tblAvailable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        _tblAvailable.setCellSelectionEnabled(true);
        scrlAvailable.setViewportView(_tblAvailable);

        AAPanel pn1 = new AAPanel();
        pn1.setLayout(new BoxLayout(pn1, BoxLayout.X_AXIS));
        pnlAvailable.add(pn1, BorderLayout.EAST);

        // GridBag column with Add in row 0 and Remove in row 1.
        AAPanel panel_1 = new AAPanel();
        panel_1.setLayout(new GridBagLayout());
        panel_1.setName("panel_1");
        pn1.add(panel_1);

        btnAdd = new AAButton();
        btnAdd.addActionListener(new SafeActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Row indices refer to the table's current model, which holds only the filtered
                // names, so each name is read from that model rather than from the list. The model
                // is replaced only after the loop, so the indices stay valid throughout.
                int[] sel = _tblAvailable.getSelectedRows();
                for (int i = 0; i < sel.length; i++) {
                    int s = sel[i];
                    _selectedColumnNames.add((String) _tblAvailable.getModel().getValueAt(s, 0));
                    // remove(Object) drops the first equal entry. Removal keeps the remaining
                    // names in order, so the available list stays sorted and no sort call is
                    // needed.
                    _availableColumnNames.remove((String) _tblAvailable.getModel().getValueAt(s, 0));
                }
                // Both tables are rebuilt through filterList, so an active filter still applies to
                // their new contents.
                _tblSelected.setModel(new DefaultTableModel(vectoriseList(filterList(_selectedColumnNames,
                        _selectedFtrString)), _selectedHeader));
                _tblAvailable.setModel(new DefaultTableModel(vectoriseList(filterList(_availableColumnNames,
                        _availableFtrString)), _availableHeader));
            }
        }));
        btnAdd.setMargin(new Insets(2, 2, 2, 2));
        btnAdd.setPreferredSize(new Dimension(85, 27));
        // The available table's selection listener enables this button once the selection and the
        // cap allow it.
        btnAdd.setEnabled(false);
        GridBagConstraints gbc_btnAdd = new GridBagConstraints();
        gbc_btnAdd.gridx = 0;
        gbc_btnAdd.gridy = 0;
        gbc_btnAdd.insets = new Insets(0, 0, 0, 0);
        panel_1.add(btnAdd, gbc_btnAdd);
        btnAdd.setText(Utils.localizeCaption("[btn.selector.add]"));

        btnRemove = new AAButton();
        btnRemove.addActionListener(new SafeActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Reads names from the model in the same way as Add, moving them in the other
                // direction.
                int[] sel = _tblSelected.getSelectedRows();
                for (int i = 0; i < sel.length; i++) {
                    int s = sel[i];
                    _availableColumnNames.add((String) _tblSelected.getModel().getValueAt(s, 0));
                    _selectedColumnNames.remove((String) _tblSelected.getModel().getValueAt(s, 0));
                }
                // Names were appended to the available list; sort() below re-sorts it and rebuilds
                // its table with the filter applied.
                _tblSelected.setModel(new DefaultTableModel(vectoriseList(filterList(_selectedColumnNames,
                        _selectedFtrString)), _selectedHeader));
                sort();
            }
        }));
        btnRemove.setMargin(new Insets(2, 2, 2, 2));
        btnRemove.setPreferredSize(new Dimension(85, 27));
        btnRemove.setText(Utils.localizeCaption("[btn.selector.remove]"));
        btnRemove.setEnabled(false);
        GridBagConstraints gbc_btnRemove = new GridBagConstraints();
        gbc_btnRemove.insets = new Insets(5, 10, 5, 10);
        gbc_btnRemove.fill = GridBagConstraints.VERTICAL;
        gbc_btnRemove.gridx = 0;
        gbc_btnRemove.gridy = 1;
        panel_1.add(btnRemove, gbc_btnRemove);

        pnlSelected = new AAPanel();
        pnlSelected.setBorder(new EmptyBorder(10, 0, 5, 5));
        pnlSelected.setLayout(new BorderLayout());
        pnFilters.add(pnlSelected);

        scrlSelected = new JScrollPane();
        pnlSelected.add(scrlSelected);

        _tblSelected = new AATable();
        _tblSelected.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                    boolean hasFocus, int row, int column) {
                Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                        column);

                if (isSelected) {
                    c.setForeground(Color.black);
                    c.setBackground(SNTable.BG);
                } else {
                    c.setForeground(table.getForeground());
                    c.setBackground(table.getBackground());
                }

                return c;
            }
        });
        _tblSelected.setShowGrid(true);
        _tblSelected.setCellSelectionEnabled(true);
        _tblSelected.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        scrlSelected.setViewportView(_tblSelected);

        // East strip that holds the move buttons, stacked at its top by a Y_AXIS BoxLayout.
        AAPanel pn2 = new AAPanel();
        pn2.setLayout(new BorderLayout());
        pnlSelected.add(pn2, BorderLayout.EAST);

        AAPanel panel_4 = new AAPanel();
        panel_4.setBorder(new EmptyBorder(0, 5, 0, 0));
        panel_4.setLayout(new BoxLayout(panel_4, BoxLayout.Y_AXIS));
        pn2.add(panel_4, BorderLayout.NORTH);

        AAPanel panel_2 = new AAPanel();
        FlowLayout fl_panel_2 = new FlowLayout();
        fl_panel_2.setVgap(0);
        panel_2.setLayout(fl_panel_2);
        panel_4.add(panel_2);

        btnMoveUp = new AAButton();
        btnMoveUp.addActionListener(new SafeActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                // The selection listener enables this button only when exactly one row is selected
                // and it is not row 0, so sel-1 is a valid row. Rows belong to the filtered view,
                // and selectedListIndex maps them to positions in the full list. Both the model
                // and the list are swapped, so they stay matched without a rebuild. Example: list
                // [A,B,C] with B filtered out shows [A,C]; moving C up maps cur 2 and other 0,
                // giving list [C,B,A] and view [C,A].
                int sel = _tblSelected.getSelectedRow();
                int cur = selectedListIndex(sel), other = selectedListIndex(sel - 1);
                DefaultTableModel model = (DefaultTableModel) _tblSelected.getModel();
                String temp = (String) model.getValueAt(sel, 0);
                // The model is updated from the list before the list changes, so both receive the
                // same pair of names.
                model.setValueAt(_selectedColumnNames.get(other), sel, 0);
                _selectedColumnNames.set(cur, _selectedColumnNames.get(other));
                model.setValueAt(temp, sel - 1, 0);
                _selectedColumnNames.set(other, temp);
                // Selecting the moved row re-runs the selection listener, which updates the move
                // buttons for the row's new position; the row is then scrolled into view.
                _tblSelected.setRowSelectionInterval(sel - 1, sel - 1);
                Rectangle cellRect = _tblSelected.getCellRect(sel - 1, 0, true);
                _tblSelected.scrollRectToVisible(cellRect);
            }
        }));
        btnMoveUp.setMargin(new Insets(2, 2, 2, 2));
        panel_2.add(btnMoveUp);
        btnMoveUp.setMinimumSize(new Dimension(85, 27));
        btnMoveUp.setPreferredSize(new Dimension(85, 27));
        btnMoveUp.setText(Utils.localizeCaption("[btn.move.up]"));
        btnMoveUp.setEnabled(false);

        AAPanel panel_3 = new AAPanel();
        panel_4.add(panel_3);
        panel_3.setLayout(new FlowLayout());

        btnMoveDown = new AAButton();
        btnMoveDown.addActionListener(new SafeActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                // Mirror of move up. The selection listener disables this button on the last row,
                // so sel+1 exists.
                int sel = _tblSelected.getSelectedRow();
                int cur = selectedListIndex(sel), other = selectedListIndex(sel + 1);
                DefaultTableModel model = (DefaultTableModel) _tblSelected.getModel();
                String temp = (String) model.getValueAt(sel, 0);
                model.setValueAt(_selectedColumnNames.get(other), sel, 0);
                _selectedColumnNames.set(cur, _selectedColumnNames.get(other));
                model.setValueAt(temp, sel + 1, 0);
                _selectedColumnNames.set(other, temp);

                _tblSelected.setRowSelectionInterval(sel + 1, sel + 1);
                Rectangle cellRect = _tblSelected.getCellRect(sel + 1, 0, true);
                _tblSelected.scrollRectToVisible(cellRect);
            }
        }));
        btnMoveDown.setMargin(new Insets(2, 2, 2, 2));
        panel_3.add(btnMoveDown);
        btnMoveDown.setPreferredSize(new Dimension(85, 27));
        btnMoveDown.setText(Utils.localizeCaption("[btn.move.down]"));
        btnMoveDown.setEnabled(false);

        _availableHeader.add(Utils.localizeCaption("[lbl.available]"));
        _selectedHeader.add(Utils.localizeCaption("[lbl.selected]"));

        // Keep the move and remove buttons in step with the current selection

        _tblSelected.getSelectionModel().addListSelectionListener(
                new SafeListSelectionListener(new ListSelectionListener() {
                    // The move buttons need exactly one selected row: Up is enabled unless it is
                    // row 0, and Down unless it is the last row. Example: with 4 rows and row 3
                    // selected, Up is on and Down is off.
                    public void valueChanged(ListSelectionEvent e) {
                        if (_tblSelected.getSelectedRows().length == 1) {
                            if (_tblSelected.getSelectedRows()[0] != 0)
                                btnMoveUp.setEnabled(true);
                            else
                                btnMoveUp.setEnabled(false);
                            if (_tblSelected.getSelectedRows()[0] != _tblSelected.getRowCount() - 1) {
                                btnMoveDown.setEnabled(true);
                            } else {
                                btnMoveDown.setEnabled(false);
                            }
                        } else {
                            btnMoveUp.setEnabled(false);
                            btnMoveDown.setEnabled(false);
                        }

                        // Any selection here clears the other table, so at most one side is
                        // selected and only one of Add or Remove is usable. Clearing fires the
                        // other listener, which clears back only when its own table has rows
                        // selected, so the two listeners don't loop.
                        if (_tblSelected.getSelectedRows().length > 0) {
                            btnRemove.setEnabled(true);
                            _tblAvailable.clearSelection();
                        } else {
                            btnRemove.setEnabled(false);
                        }
                        // Runs on every selection event, including those caused by the other
                        // listener's clearSelection, so one click can notify listeners twice.
                        notifySelectionChangedListeners();
                    }
                }));

        _tblAvailable.getSelectionModel().addListSelectionListener(
                new SafeListSelectionListener(new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent e) {
                        // Add is enabled only if the chosen count plus the selected rows stays
                        // within the cap. Example: with a cap of 5 and 3 chosen, selecting 2 rows
                        // enables it (5 in all), while 3 rows disables it (6).
                        if (_tblAvailable.getSelectedRows().length > 0
                                && _selectedColumnNames.size() + _tblAvailable.getSelectedRows().length <= _maxItemsDisplayed) {
                            btnAdd.setEnabled(true);
                            _tblSelected.clearSelection();
                        } else {
                            btnAdd.setEnabled(false);
                        }
                        notifySelectionChangedListeners();
                    }
                }));

        _tblAvailable.addMouseListener(new SafeMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {

                // setEnabled(false) disables the table, and this check then stops double-clicks
                // from moving names.
                if (!_tblAvailable.isEnabled())
                    return;
                // The test uses < because exactly one name is added: with a cap of 5 and 4 chosen,
                // the move goes ahead and reaches 5.
                if (e.getClickCount() == 2 && _selectedColumnNames.size() < _maxItemsDisplayed) { // Double
                    // clicks
                    // moves
                    // single
                    // selections
                    // left to
                    // right
                    int sel = _tblAvailable.getSelectedRow();
                    _selectedColumnNames.add((String) _tblAvailable.getModel().getValueAt(sel, 0));
                    _availableColumnNames.remove((String) _tblAvailable.getModel().getValueAt(sel, 0));
                    _tblSelected.setModel(new DefaultTableModel(vectoriseList(filterList(_selectedColumnNames,
                            _selectedFtrString)), _selectedHeader));
                    _tblAvailable.setModel(new DefaultTableModel(vectoriseList(filterList(_availableColumnNames,
                            _availableFtrString)), _availableHeader));
                }
            }
        }));

        _tblSelected.addMouseListener(new SafeMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {

                if (!_tblSelected.isEnabled())
                    return;

                // No cap check is needed in this direction. The name returns to the available
                // list, and sort() re-sorts it.
                if (e.getClickCount() == 2) { // Double clicks moves single
                    // selections right to left
                    int sel = _tblSelected.getSelectedRow();
                    _availableColumnNames.add((String) _tblSelected.getModel().getValueAt(sel, 0));
                    _selectedColumnNames.remove((String) _tblSelected.getModel().getValueAt(sel, 0));
                    _tblSelected.setModel(new DefaultTableModel(vectoriseList(filterList(_selectedColumnNames,
                            _selectedFtrString)), _selectedHeader));
                    sort();
                }
            }
        }));

        // Clicking the available table's header toggles its sort order

        _tblAvailable.getTableHeader().addMouseListener(new SafeMouseListener(new MouseListener() {

            // Only mouseClicked acts; the other methods are empty because MouseListener requires
            // them.
            public void mousePressed(MouseEvent e) {
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
            }

            // Each click on the header flips between ascending and descending order.
            public void mouseClicked(MouseEvent e) {
                reSort();
            }
        }));

    }

    /**
     * Builds one single-element row vector per name, in list order, which is the row form
     * DefaultTableModel takes. An empty list gives no rows.
     */
    private Vector<Vector<String>> vectoriseList(List<String> columns) {
        Vector<Vector<String>> rows = new Vector<Vector<String>>();
        if (!columns.isEmpty()) {
            for (String string : columns) {
                Vector<String> vec = new Vector<String>();
                vec.add(string);
                rows.add(vec);
            }
        }
        return rows;
    }

    /**
     * Sorts the full available list in place, not just the view. It then passes the header
     * renderer 10 in the ascending branch or 20 in the descending one, and rebuilds the table from
     * the filtered list. The cast needs the renderer that setdata installs.
     */
    private void sort() {
        if (_sortAscending) { // ASC sort order
            Collections.sort(_availableColumnNames, new AscendingOrder());
            ((SafeSortHeaderRenderer) _tblAvailable.getTableHeader().getDefaultRenderer())
                    .setSortIcon(10);
        } else { // DESC sort order
            Collections.sort(_availableColumnNames, new DescendingOrder());
            ((SafeSortHeaderRenderer) _tblAvailable.getTableHeader().getDefaultRenderer())
                    .setSortIcon(20);
        }

        _tblAvailable.setModel(new DefaultTableModel(vectoriseList(filterList(_availableColumnNames,
                _availableFtrString)), _availableHeader));
    }

    /**
     * Flips the order flag and re-sorts. Because the whole list is sorted, the new order holds
     * when the filter text changes.
     */
    private void reSort() {
        _sortAscending = !_sortAscending;
        sort();
    }

    /**
     * Maps a row of the selected table's current view to the index of that name in
     * _selectedColumnNames. With no filter, filterList returns the list itself, so the identity
     * test returns the row unchanged. Otherwise it counts equal names above the row in the view
     * and returns the matching occurrence in the full list. The filter tests each name by its
     * text, so copies of a name are shown or hidden together, and the k-th copy in the view is the
     * k-th copy in the list.
     */
    private int selectedListIndex(int row) {
        List<String> shown = filterList(_selectedColumnNames, _selectedFtrString);
        if (shown == _selectedColumnNames)
            return row;
        String name = shown.get(row);
        int seen = 0;
        for (int i = 0; i < row; i++)
            if (shown.get(i).equals(name))
                seen++;
        // seen-- compares before it decrements. Example: list [X,A,X] with view [X,X] for filter
        // "x": row 1 gives seen 1, index 0 lowers it to 0, and index 2 matches and is returned.
        for (int i = 0; i < _selectedColumnNames.size(); i++)
            if (_selectedColumnNames.get(i).equals(name) && seen-- == 0)
                return i;
        // Reached only if no matching occurrence was found; the view row is then used as is.
        return row;
    }

    /**
     * Applies one mode to both tables, replacing the AUTO_RESIZE_ALL_COLUMNS that the constructor
     * sets.
     */
    public void setAutoResizeMode(int autoResizeMode) {
        _tblAvailable.setAutoResizeMode(autoResizeMode);
        _tblSelected.setAutoResizeMode(autoResizeMode);
    }

    /**
     * Case-insensitive substring match. Pattern.quote makes the text literal, so "a.b" matches
     * only those three characters, and the surrounding .* with matches() accept them anywhere in
     * the name. Example: filter "ID" keeps "userId" and "Valid". A non-empty filter returns a new
     * Vector in list order.
     */
    private List<String> filterList(List<String> list, String ftr) {

        List<String> returnList;

        if (ftr != null && !ftr.equals("")) {

            Pattern p = Pattern.compile(".*" + Pattern.quote(ftr) + ".*", Pattern.CASE_INSENSITIVE);
            returnList = new Vector<String>();

            for (String str : list) {
                if (p.matcher(str).matches())
                    returnList.add(str);
            }

        } else {
            // Returns the same list object, not a copy, which selectedListIndex's identity test
            // relies on.
            returnList = list;
        }

        return returnList;
    }

    /**
     * Toggles only the tables and their scroll panes; the double-click handlers check the tables'
     * enabled state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        _tblAvailable.setEnabled(enabled);
        scrlAvailable.setEnabled(enabled);
        _tblSelected.setEnabled(enabled);
        scrlSelected.setEnabled(enabled);
    }

    /**
     * Duplicates are allowed, so a listener added twice is notified twice.
     */
    public void addSelectorListener(SelectorListener listener) {
        if (_selectorListeners == null) {
            _selectorListeners = new ArrayList<SelectorListener>();
        }
        _selectorListeners.add(listener);
    }

    /**
     * The list is created only by addSelectorListener, so this expects at least one earlier add.
     */
    public void removeSelectorListener(SelectorListener listener) {
        _selectorListeners.remove(listener);
    }

    /**
     * Notifies listeners in the order they were added.
     */
    public void notifySelectionChangedListeners() {
        if (_selectorListeners != null) {
            for (SelectorListener selectorListener : _selectorListeners) {
                selectorListener.selectionChanged();
            }
        }
    }
}
