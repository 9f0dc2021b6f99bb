package com.eltaren.presentation.components;

import com.eltaren.admin.bean.Dynagridbean;
import com.eltaren.admin.observer.DynagridObserver;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNDynagridbean;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * A grid of cells edited in place. Get gives {"Meta": {Colnames, ReadOnlyCols, Rows, Cols, Key},
 * "row:col": {Style, Value}, ...}; the cell editor reports each changed cell keyed by its row's
 * key, and Set receives those changes, {rowKey: cell}. A DeltaAPI result of "row:col" cells
 * updates the shown cells.
 */
public class DynagridDescriptor extends SNComponent implements DynagridObserver {

	/**
	 * Changes made since the last populate or commit, keyed by the row key.
	 */
	private Map<String, Map<String, Object>> _changes = new HashMap<String, Map<String, Object>>();

	public DynagridDescriptor(SNLayout layout, SNTab tab, SNContainer parent, Map<String, Object> component) {
		super(layout, tab, parent, component);
	}

	@Override
	protected SNBean getSNBean() {
		return new SNDynagridbean(this);
	}

	/**
	 * Records the cells the editor reports as changed; a later change in the same row replaces the
	 * earlier one.
	 */
	@Override
	public void valueChanged(Map<String, Map<String, Object>> values) {
		_changes.putAll(values);
	}

	@Override
	public void populateJComponent(boolean forceOverwrite) {
		Object result = getApiResult(0);
		if (result != null) {
			setValue(result);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void applyDeltaToComponent() {
		final Object result = getApiResult(0);
		if (result != null) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					((Dynagridbean) getComponent()).updateData((Map<String, Map<String, Object>>) result);
				}
			});
		}
	}

	@Override
	protected boolean commitJComponent() {
		_changes = new HashMap<String, Map<String, Object>>();
		return true;
	}

	@Override
	protected boolean dirty() {
		return !_changes.isEmpty();
	}

	/**
	 * @return the changed cells keyed by their row key
	 */
	@Override
	public Object getValue() {
		return new HashMap<String, Map<String, Object>>(_changes);
	}

	/**
	 * Shows a whole grid (the Get shape) and forgets earlier changes.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void setValue(Object value) {
		((Dynagridbean) getComponent()).setData((Map<String, Map<String, Object>>) value);
		_changes = new HashMap<String, Map<String, Object>>();
	}
}
