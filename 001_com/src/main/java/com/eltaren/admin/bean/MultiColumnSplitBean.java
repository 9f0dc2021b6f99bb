/*
 * Lays out a list of child components inside an inner pane that sits at the centre of this panel,
 * either stacked vertically or side by side in a row. The overlap flag chooses a BoxLayout,
 * manualPlacement chooses a leading-aligned FlowLayout, and otherwise a GridLayout gives each
 * child an equal cell. The gap setters only work after layoutPane has installed a FlowLayout.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

public class MultiColumnSplitBean extends AAPanel {
    private static final long serialVersionUID = 4929499161966960547L;
    private AAPanel _pane;

    public MultiColumnSplitBean() {
        _pane = new AAPanel();
    }

    /**
     * The padding becomes an empty border on the inner pane, not on this panel.
     */
    public MultiColumnSplitBean(Insets padding) {
        _pane = new AAPanel();
        _pane.setBorder(new EmptyBorder(padding));
    }

    /**
     * When both flags are true, overlap wins and manualPlacement is ignored.
     */
    public void layoutPane(boolean vertical, boolean overlap, List<JComponent> children, boolean manualPlacement) {
        setLayout(new BorderLayout());
        if (vertical == true) {
            if (overlap == true) {
                _pane.setLayout(new BoxLayout(_pane, BoxLayout.Y_AXIS));
            } else {
                if (manualPlacement) {
                    FlowLayout layout = new FlowLayout();
                    layout.setAlignment(FlowLayout.LEADING);
                    _pane.setLayout(layout);
                } else {
                    // One row per child, so three children give a grid of three rows and one
                    // column.
                    _pane.setLayout(new GridLayout(children.size(), 1));
                }
            }
        } else {
            if (overlap == true) {
                _pane.setLayout(new BoxLayout(_pane, BoxLayout.X_AXIS));
            } else {
                if (manualPlacement) {
                    FlowLayout layout = new FlowLayout();
                    layout.setAlignment(FlowLayout.LEADING);
                    _pane.setLayout(layout);
                } else {
                    _pane.setLayout(new GridLayout(1, children.size()));
                }
            }
        }
        add(_pane, BorderLayout.CENTER);

        for (JComponent component : children) {
            _pane.add(component);
        }
    }

    public AAPanel getPane() {
        return _pane;
    }

    /**
     * Does nothing unless the pane uses a FlowLayout, which happens only when manualPlacement was
     * true and overlap false.
     */
    public void setVGap(int gap) {
        if (_pane.getLayout() instanceof FlowLayout) {
            ((FlowLayout) _pane.getLayout()).setVgap(gap);
        }
    }

    public void setHGap(int gap) {
        if (_pane.getLayout() instanceof FlowLayout) {
            ((FlowLayout) _pane.getLayout()).setHgap(gap);
        }
    }
}
