/*
 * Shows a table of items in a dialog and records which rows the user picked. The constructor
 * builds the table and an OK and Cancel button bar, and registers the dialog as a console popup
 * when the root frame is an IMConsole. setModel must then be called to load rows before the dialog
 * is shown. OK, a double-click on the table, or Cancel each fill or clear the selection, dispose
 * the table and hide the dialog. After that the caller reads okPressed, hasSelecteditems,
 * getSelectedItems or getSelectedItem.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.bean.SNTable;
import com.eltaren.admin.datasource.SNTableDataSource;
import com.eltaren.admin.model.SNTableModel;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.listeners.action.SafeActionListener;
import com.eltaren.presentation.listeners.mouse.SafeMouseListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * JDialog class to select a list of items and return them
 * 
 */
public class ListItemSelector extends JDialog {
	private static final long serialVersionUID = 2561337599224918223L;
	/**
	 * Set to true only by OK or a double-click, and set to false by Cancel.
	 */
	private boolean _okPressed;
	private SNTable _sntable;
	private AAPanel aaPanel1;
	private AAPanel aaPanel2;
	private AAPanel aaPanel3;
	private AAButton btnCancel;
	private AAButton btnOk;
	/**
	 * Selection copied from the table at OK or double-click; it is null before that and after
	 * Cancel.
	 */
	private List<Map<String, Map<String, Object>>> _selected;
	/**
	 * Table type handed to the data source; setModel replaces null with "Tree".
	 */
	private String _listType;

	public ListItemSelector(JFrame objectContainer, boolean isModal,
			String listType) {
		this(objectContainer, isModal, listType, null);
	}

	public ListItemSelector(JFrame objectContainer, boolean isModal,
			String listType, Map<String, String> filters) {
		super(objectContainer, isModal);
		_listType = listType;
		JFrame mainContainer = Utils.getRootFrame();
		if (mainContainer instanceof IMConsole) {
			((IMConsole) mainContainer).registerPopup(this);
		}
		// Filters, when given, go to the table; the three-argument constructor passes null and so
		// gets an unfiltered table.
		if (filters != null) {
			_sntable = new SNTable(filters);
		} else {
			_sntable = new SNTable();
		}
		aaPanel1 = new AAPanel();
		aaPanel2 = new AAPanel();
		aaPanel3 = new AAPanel();
		btnOk = new AAButton();
		// Pressing Enter anywhere in the dialog fires OK.
		getRootPane().setDefaultButton(btnOk);
		btnCancel = new AAButton();

		// Closing from the window frame disposes the dialog without running either button handler,
		// so _okPressed and _selected keep their earlier values.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		getContentPane().add(_sntable, BorderLayout.CENTER);

		aaPanel1.setLayout(new BoxLayout(aaPanel1, BoxLayout.X_AXIS));

		aaPanel1.add(aaPanel2);

		aaPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT));

		btnOk.setText("[btn.ok]"); // NOI18N
		btnOk.setPreferredSize(new Dimension(91, 23));
		btnOk.addActionListener(new SafeActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnOkActionPerformed(evt);
			}
		}));
		aaPanel3.add(btnOk);

		btnCancel.setText("[btn.cancel]"); // NOI18N
		btnCancel.setPreferredSize(new Dimension(91, 23));
		btnCancel
				.addActionListener(new SafeActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						btnCancelActionPerformed(evt);
					}
				}));
		aaPanel3.add(btnCancel);

		aaPanel1.add(aaPanel3);

		getContentPane().add(aaPanel1, BorderLayout.SOUTH);

		pack();

		Utils.localizeComponents(this);
	}

	public boolean okPressed() {
		return _okPressed;
	}

	/**
	 * Loads rows into the table and wires double-click selection. If the data source cannot be
	 * built, the exception goes to SafeSwing and the table still gets a model with a null data
	 * source. OK is enabled only when the model has at least one row; zero rows leaves only Cancel
	 * usable.
	 */
	public void setModel(String model, String dataSourceName, List<Object> filters,
			boolean allowSelection) {		
		SNTableDataSource dataSource = null;
		try {
			if (_listType == null) {
				_listType = "Tree";
			}
			dataSource = new SNTableDataSource(dataSourceName, filters, model,_listType);
		} catch (Exception e) {
			(new SafeSwing()).handleException(e);
		}
		_sntable
				.setModel(new SNTableModel(model, dataSource), null, dataSource, true, false, allowSelection);
		if (_sntable.getModel().getRowCount() > 0) {
			btnOk.setEnabled(true);
		} else {
			btnOk.setEnabled(false);
		}

		// add mouselistener to allow double-clicks
		_sntable.addMouseListener(new SafeMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) {
				// A click count of 2 or more acts like OK, so a triple-click also selects.
				if (e.getClickCount() >= 2) {
					_okPressed = true;
					_selected = _sntable.getSelected();
					_sntable.dispose();
					setVisible(false);
				}
			}

			public void mousePressed(MouseEvent e) {
			}

			public void mouseReleased(MouseEvent e) {
			}

			public void mouseEntered(MouseEvent e) {
			}

			public void mouseExited(MouseEvent e) {
			}
		}));

	}

	/**
	 * Null unless OK or a double-click has happened.
	 */
	public List<Map<String, Map<String, Object>>> getSelectedItems() {
		return _selected;
	}

	public boolean hasSelecteditems() {
		return _selected != null && !_selected.isEmpty();
	}

	private void btnCancelActionPerformed(java.awt.event.ActionEvent evt) {
		_okPressed = false;
		_selected = null;
		_sntable.dispose();
		setVisible(false);
	}

	private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
		_okPressed = true;
		_selected = _sntable.getSelected();
		_sntable.dispose();
		setVisible(false);
	}

	/*
	 * returns the first key of the first selected item
	 */
	public String getSelectedItem() {

		// Needs a non-empty selection, so check hasSelecteditems first. The loop returns on its
		// first pass, and null comes back only when the first item's map has no keys.
		for (Iterator<?> localit = _selected.get(0).keySet().iterator(); localit
				.hasNext();) {
			return (String) localit.next();
		}
		return null;
	}
}
