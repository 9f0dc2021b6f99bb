/*
 * Wraps a single Selector in a one-row grid and passes data, value lists, resize mode and enabled
 * state through to it.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAPanel;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.List;

public class MultiSelector extends AAPanel {
    private static final long serialVersionUID = -2577184324467513044L;
    private Selector _selector;

    public MultiSelector(boolean editMode) {
        _selector = new Selector(editMode);
        this.setLayout(new GridLayout(1, 0));
        this.add(_selector);
        this.setTransparent();
    }

    public void setdata(List<String> data, int maxLabelWidth) {
        // Always passes true as the third argument to Selector.setdata.
        _selector.setdata(data, maxLabelWidth, true);
    }

    public void setAllPossibleValues(List<String> values) {
        _selector.setAllPossibleValues(values);
    }

    /**
     * The empty state is shown only by switching the selector to small buttons.
     */
    public void setEmpty() {
        _selector.setSmallButtons(true);
    }

    public List<String> getDisplayedColumns() {
        return _selector.getDisplayedColumns();
    }

    public void setAutoResizeMode(int mode) {
        _selector.setAutoResizeMode(mode);
    }

    public Component getSelector() {
        return _selector;
    }

    /**
     * Enables or disables only the inner selector; the enabled flag of this panel is left
     * unchanged.
     */
    @Override
    public void setEnabled(boolean value) {
        _selector.setEnabled(value);
    }
}
