package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AAComboBox;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.antialias.AATable;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.model.MultiColumnTableModel;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.listeners.action.SafeActionListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Implements a table where users can add and delete rows to control a 
 * property. If the end user wishes to select from a range of property values
 * a ComboBox cell editor can be plugged in using AddDefaultsCellEditor
 */
public class MultiColumnPropertyTable extends AAPanel {

	private static final long serialVersionUID = -1581902524462055188L;
	/**
	 * Placeholder offered in combo editors, except on rows whose column 1 holds ASTERISC.
	 */
	public static final String SELECT = "Select...";
	public static final String ASTERISC = ".*";

	protected MultiColumnTableModel _model;
	protected AAButton btnAdd;
	protected AAButton btnDelete;
	protected AAPanel aaPanel1;
	protected JScrollPane jScrollPane1;
	protected AATable tblProperties;

	/**
	 * Internal cell editor for setting default values
	 */
	protected class AddDefaultsCellEditor extends DefaultCellEditor {
		private static final long serialVersionUID = -1547527938238007450L;

		public AddDefaultsCellEditor(AAComboBox comboBox) {
			super(comboBox);
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			// JTable treats a null component as "no editor", so only selected cells can be edited.
			if (!isSelected)
				return null;

			AAComboBox combo = (AAComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);

			// Column 1 of the same row must be non-null. ".*" removes the placeholder; any other
			// value makes sure it is present exactly once.
			if (table.getValueAt(row, 1).toString().equals(ASTERISC))
			{
				combo.removeItem(SELECT);
			} else {
				if (Utils.getIndexfromCombo(SELECT, combo) == -1)
					combo.addItem(SELECT);
			}
			// The current value must be non-null. A value not already in the combo is inserted at
			// index 0 and selected. The editor reuses one combo, so unknown values build up in it
			// across cells.
			int indexfromCombo = Utils.getIndexfromCombo(value.toString(), combo);
			if (indexfromCombo == -1) {
				combo.insertItemAt(value, 0);
				combo.setSelectedIndex(0);

			} else {
				combo.setSelectedIndex(indexfromCombo);
			}

			return combo;
		}

	}

	/**
	 * Build the table and its add/delete buttons
	 */
	public MultiColumnPropertyTable() {
		// The table sits in CENTER and the button column in EAST, with Add at the top and Delete
		// below it.
		setPreferredSize(new Dimension(500, 200));

		jScrollPane1 = new JScrollPane();
		tblProperties = new AATable();
		tblProperties.setRowHeight(20);

		aaPanel1 = new AAPanel();
		aaPanel1.setLayout(new BorderLayout());
		{
			AAPanel aaPanel2 = new AAPanel();
			FlowLayout aaPanel2Layout = new FlowLayout();
			aaPanel2Layout.setVgap(0);
			aaPanel2Layout.setHgap(0);
			aaPanel2.setLayout(aaPanel2Layout);
			aaPanel1.add(aaPanel2, BorderLayout.NORTH);
			{
				btnAdd = new AAButton();
				aaPanel2.add(btnAdd);
				btnAdd.setPreferredSize(new Dimension(24, 24));
				btnAdd.setToolTipText(Utils.localizeCaption("[tooltip.add]"));
				btnAdd.setIcon(IMConsole.getResourceFacade().getIcon("Icons/16x16/file_added.png"));
				btnAdd.setRolloverEnabled(true);
				btnAdd.addActionListener(new SafeActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						btnAddActionPerformed(evt);
					}
				}));
			}
		}
		{
			AAPanel aaPanel3 = new AAPanel();
			FlowLayout aaPanel3Layout = new FlowLayout();
			aaPanel3Layout.setHgap(0);
			aaPanel3.setLayout(aaPanel3Layout);
			aaPanel1.add(aaPanel3);
			{
				btnDelete = new AAButton();
				aaPanel3.add(btnDelete);
				btnDelete.setPreferredSize(new Dimension(24, 24));
				btnDelete.setToolTipText(Utils.localizeCaption("[tooltip.delete]"));
				btnDelete.setIcon(IMConsole.getResourceFacade().getIcon("Icons/16x16/file_deleted.png"));
				btnDelete.setRolloverEnabled(true);
				btnDelete.addActionListener(new SafeActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						btnDeleteActionPerformed(evt);
					}
				}));
			}
		}
		this.setLayout(new BorderLayout());
		{
			jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
			// No horizontal scrollbar: AUTO_RESIZE_ALL_COLUMNS fits every column to the viewport
			// width instead.
			jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			{
				tblProperties.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
				// Fixed column order keeps view indexes equal to model indexes, which the editor
				// relies on when it reads column 1.
				tblProperties.getTableHeader().setReorderingAllowed(false);
				jScrollPane1.setViewportView(tblProperties);
			}
		}
		add(jScrollPane1, BorderLayout.CENTER);
		add(aaPanel1, BorderLayout.EAST);
	}

	/**
	 * Set the multi-column data model on the table
	 * @param model the property model
	 */
	public void setModel(MultiColumnTableModel model) {
		// The button handlers read the model back from the table rather than from this field.
		this._model = model;
		tblProperties.setModel(model);
	}

	/**
	 * Triggered when the user wishes to delete the currently selected row.
	 * Will cancel the editor if necessary.
	 * @param evt action event that caused the action
	 */
	private void btnDeleteActionPerformed(ActionEvent evt) {
		// -1 means no selection. Any active edit is cancelled first, so the editor does not write
		// its value into a removed or shifted row.
		if (tblProperties.getSelectedRow() > -1) {
			if (tblProperties.getCellEditor() != null)
				tblProperties.getCellEditor().cancelCellEditing();

			((MultiColumnTableModel) tblProperties.getModel()).removeRow(tblProperties.getSelectedRow());
		}
	}

	/**
	 * Triggered by the user. Will add an empty row to the table
	 * @param evt the event causing the action
	 */
	private void btnAddActionPerformed(ActionEvent evt) {
		((MultiColumnTableModel) tblProperties.getModel()).addEmptyRow();
	}

	/**
	 * Fetch the property table
	 * @return the property table
	 */
	public AATable getTableProperties() {
		return tblProperties;
	}
}
