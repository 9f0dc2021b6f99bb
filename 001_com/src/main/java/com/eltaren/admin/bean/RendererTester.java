/*
 * Adds a flavour selector to the inherited ScriptTester as the first child of aaPanel1. Its items,
 * current value and observer are passed through to that SingleSelector.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.observer.SingleSelectorObserver;
import com.eltaren.admin.util.Utils;

import java.util.List;

public class RendererTester extends ScriptTester {
    private static final long serialVersionUID = -3491255948351371236L;
    private SingleSelector _flavours = new SingleSelector(false, null);

    public RendererTester() {
        super();

        aaPanel1.add(_flavours, 0);
    }

    /**
     * Each call replaces the choices and sets the localized caption again.
     */
    public void setFlavours(List<String> flavours) {
        _flavours.setItems(flavours);
        _flavours.setText(Utils.localizeCaption("[lbl.flavors.of.renderer]"));
    }

    public String getCurrentFlavour() {
        return _flavours.getValue();
    }

    public void setCurrentFlavour(String value) {
        _flavours.setValue(value);
    }

    public void setSingleSelectorObserver(SingleSelectorObserver observer) {
        _flavours.setObserver(observer);
    }
}
