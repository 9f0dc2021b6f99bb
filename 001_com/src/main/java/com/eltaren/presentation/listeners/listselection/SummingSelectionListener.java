/*
 * Shows a summary of the selected cells of an SNTable's body table in its selection message.
 * valueChanged passes the bounds of the selection to sumCells, which adds each selected cell that
 * parses as a number and sets the shared _nonumbers flag, so the flag is only meaningful right
 * after sumCells returns. With numbers the message shows the rendered sum and the exact value;
 * without, it shows the cell count or clears.
 */
package com.eltaren.presentation.listeners.listselection;

import com.eltaren.admin.antialias.AATable;
import com.eltaren.admin.bean.SNTable;
import com.eltaren.admin.model.SNTableModel;
import com.eltaren.admin.util.NumberRenderer;
import com.eltaren.admin.util.NumberType;

import java.util.Arrays;
import java.util.Map;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

//-----------------------------------------------------------------

public class SummingSelectionListener implements ListSelectionListener {
    //-------------------------------------------------------------
    //Some messy data joins might have null cells and since we cannot distinguish "0" from "nulls",
    //we use the boolean  _nonumbers as a flag denoting whether or not
    //we should calculate the number of entries selected or the sum
    private boolean _nonumbers;
    private SNTable _sntable;

    private NumberRenderer _numberRenderer;
    //-------------------------------------------------------------
    public SummingSelectionListener(SNTable tbl, int precision) {
        super();

        _sntable = tbl;
        // The renderer is fixed to NumberType.Bytes with the caller's precision and is applied to
        // the sum truncated to a long.
        _numberRenderer = new NumberRenderer(NumberType.Bytes, precision);
    }

    //-------------------------------------------------------------
    @Override
    public void valueChanged(ListSelectionEvent e) {
        AATable t = _sntable.getBodyTable();
        int[] columns = t.getSelectedColumns();
        int[] rows = t.getSelectedRows();

        if (rows.length > 0 && columns.length > 0) {
            // Sums only the selected rows and columns between the first and last of each. For
            // example, selected rows {1, 4} sum rows 1 and 4.
            double sum = sumCells(rows[0], rows[rows.length - 1], columns[0],
                    columns[columns.length - 1]);

            // No cell parsed, so the count of selected cells is shown instead, e.g. 3 rows by 2
            // columns gives "6"; a single cell clears the message.
            if (_nonumbers) {
                if (rows.length > 1 || columns.length > 1)
                    _sntable.setSelectionMessage(rows.length * columns.length + "");
                else
                    _sntable.setSelectionMessage("");
            }
            else {
                // The cast truncates, so a sum of 1536.7 is rendered from 1536, while the
                // bracketed value keeps two decimals, 1536.70.
                _sntable.setSelectionMessage(String.format(
                        "<html><b>%s</b> (%02.02f)</html>",
                        _numberRenderer.render((long) sum), sum));
            }
        }
    }

    //-------------------------------------------------------------
    @SuppressWarnings("rawtypes")
    private double sumCells(int rowMin, int rowMax, int colMin, int colMax) {
        SNTableModel m = _sntable.getModel();
        AATable t = _sntable.getBodyTable();
        int[] selRows = t.getSelectedRows();
        int[] selCols = t.getSelectedColumns();
        Object val;
        Map map;
        double sum = 0;

        // The flag starts true and is cleared by the first cell that parses, so a selection mixing
        // text and numbers counts as numeric.
        _nonumbers = true;

        for (int rnum = rowMin; rnum <= rowMax; rnum++) {
            // Binary search relies on the selected index arrays being in ascending order; indices
            // between the bounds that are not selected are skipped.
            if (Arrays.binarySearch(selRows, rnum) < 0)
                continue;
            for (int cnum = colMin; cnum <= colMax; cnum++) {
                if (Arrays.binarySearch(selCols, cnum) < 0)
                    continue;
                val = null;

                Object obj = m.getValueAt(rnum, cnum);
                // Map cells contribute their "raw" entry in preference to "value"; a map with
                // neither, or a null cell, adds nothing.
                if (obj instanceof Map) {
                    map = (Map) obj;

                    if (map.containsKey("raw")) {
                        val = map.get("raw");
                    }
                    else if (map.containsKey("value")) {
                        val = map.get("value");
                    }
                }
                else {
                    val = obj;
                }

                if (val != null) {
                    try {
                        sum += Double.parseDouble(val.toString());
                        _nonumbers = false;
                    }
                    catch (NumberFormatException an) {
                        // Do nothing.  This just means it wasn't a number.
                    }
                }
            }
        }

        return sum;
    }
}
