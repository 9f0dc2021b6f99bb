/*
 * On each selection change, pushes the table's selected key and label to its observer and, unless
 * the table is in single-selection mode, also the list of all selected keys; with no observer,
 * nothing happens.
 */
package com.eltaren.presentation.listeners.listselection;

import com.eltaren.admin.bean.SNTable;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SNTableSelectionListener implements ListSelectionListener {

    private SNTable _tbl;

    public SNTableSelectionListener(SNTable tbl) {
        _tbl = tbl;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (_tbl.getObserver() != null) {
            _tbl.getObserver().setCurrentValue(_tbl.getSelectedKey(),
                    _tbl.getSelectedLabel());

            if (!_tbl.isSingleSelection()) {
                _tbl.getObserver().setCurrentValues(_tbl.getSelectedKeys());
            }
        }
    }
}
