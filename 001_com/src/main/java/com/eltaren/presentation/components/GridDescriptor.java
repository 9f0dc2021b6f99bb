/*
 * Binds a table widget to a layout and loads its rows through a data source named by the value
 * passed to refillInstance. The constructor reads display flags, click API names, a list type and
 * column renderers from the descriptor map. On the first refill a new SNTableModel is built around
 * a fresh SNTableDataSource. Once setValue has marked the grid populated, later refills only
 * re-point the existing model at the new handle and reset it. clearContents empties the model and
 * clears that mark, so the next refill rebuilds the model again.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.SNTable;
import com.eltaren.admin.datasource.SNTableDataSource;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.model.SNTableModel;
import com.eltaren.admin.observer.SNComponentObserver;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNGridBean;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.awt.Component;
import java.util.List;
import java.util.Map;

public class GridDescriptor extends SNComponentWithFill implements SNComponentObserver {

    /**
     * Read from "SilentCommit" and only exposed through isSilentCommit.
     */
    private boolean _silentCommit;
    private boolean _isList;
    private String _leftClickApi;
    private String _rightClickApi;
    private String _doubleClickApi;
    private String _listType;
    /**
     * Set by setValue and cleared by clearContents. In refillInstance it chooses between
     * rebuilding the model and re-pointing the existing one.
     */
    private boolean _populated;
    private boolean _showBorder;
    /**
     * Column renderers from "Renderers", passed to the table when the model is first built; null
     * if the entry is absent.
     */
    protected Map<String, String> _renderer;
    private boolean _noTableFilters;

    public GridDescriptor(SNLayout sNLayout, SNTab sNTab, SNContainer parent, Map<String, Object> data) {
        super(sNLayout, sNTab, parent, data);
        _silentCommit = getBool(data, "SilentCommit");
        _showBorder = getBool(data, "ShowBorder");
        _isList = getBool(data, "IsList");
        _leftClickApi = (String) data.get("LeftClick");
        _rightClickApi = (String) data.get("RightClick");
        _doubleClickApi = (String) data.get("DoubleClick");
        _listType = (String) data.get("ListType");
        _renderer = (Map<String, String>) data.get("Renderers");
        _noTableFilters = getBool(data, "NoFilters");
    }

    @Override
    public SNBean getSNBean() {
        // The descriptor is passed in both constructor positions. The bean starts hidden, and a
        // border is added only when ShowBorder is set.
        SNBean s = new SNGridBean(this, this);
        s.getBean().setVisible(false);
        if (_showBorder) {
            ((SNGridBean) s).showBoreder();
        }
        return s;
    }

    @Override
    public boolean dirty() {
        return false;
    }

    @Override
    public boolean commitJComponent() {
        return true;
    }

    public void setCurrentValue(String value, String noun) {
    }

    public boolean renameCurrentValue(String newValue, String oldValue) {
        return false;
    }

    public boolean isSilentCommit() {
        return _silentCommit;
    }

    @Override
    public void performMenuAction(String action) {
        ((SNTable) getComponent()).performMenuAction(action);
    }

    @Override
    public boolean interestedInMenuAction(String action) {
        return ((SNTable) getComponent()).interestedInMenuAction(action);
    }

    /**
     * Taken from the layout's current noun rather than the table, unlike getValue, which returns
     * the selected row key.
     */
    public String getCurrentValue() {
        return getLayout().getCurrentNoun();
    }

    @Override
    public void clearContents() {
        ((SNTable) getComponent()).clearModel();
        // Resetting the flag makes the next refillInstance build a new model instead of reusing
        // the cleared one.
        _populated = false;
    }

    public boolean canDelete() {
        return false;
    }

    public void deleteCurrent() {
    }

    public void setCurrentValues(List<String> values) {
    }

    @Override
    public Object getValue() {
        return ((SNTable) getComponent()).getSelectedKey();
    }

    public void finishEditing() {
    }

    public boolean startEditing(Component c) {
        return true;
    }

    @Override
    public void setValue(Object value) {
        // A non-null value highlights the row whose key equals value.toString(). A null value
        // skips the highlight but still marks the grid populated.
        SNTable table = (SNTable) getComponent();
        if (value != null) {
            table.setRowHighlighted(value.toString());
        }
        _populated = true;
    }

    @Override
    public void refillInstance(Object value) {
        // A null value leaves the table as it is.
        if (value != null) {
            SNTable table = (SNTable) getComponent();
            SNTableDataSource handler = null;
            // Reuse path: the model keeps its setup and just reloads from the new handle string.
            if (_populated) {
                table.getModel().setHandle(value.toString());
                table.resetModel();
            } else {
                // If building the data source throws, the error is shown through SafeSwing and
                // handler stays null; setModel below still runs with that null handler.
                try {
                    table.setRenderer(_renderer);
                    handler = new SNTableDataSource(value.toString(), getId(), _listType);
                } catch (Exception e) {
                    new SafeSwing().handleException(e);
                }
                table.setModel(new SNTableModel(getId(), handler), this, handler, _isList, false, true);
                // Filters stay editable unless NoFilters is set.
                table.setFiltersEditable(!_noTableFilters);
            }
        }
    }

    public void setStatusMessage(Object s) {
        IMConsole.getContainer().getStatusBar().displayMessage(s.toString(), null);
    }

    public String getDoubleClickApi() {
        return _doubleClickApi;
    }

    public String getLeftClickApi() {
        return _leftClickApi;
    }

    public String getRightClickApi() {
        return _rightClickApi;
    }
}
