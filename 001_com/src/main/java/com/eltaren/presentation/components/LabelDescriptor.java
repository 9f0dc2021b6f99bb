/*
 * Shows a label whose initial text and icon come from the descriptor's Text and Icon entries.
 * populateJComponent can replace its contents with a map from the first API result. It never
 * reports itself dirty, and setValue ignores what it is given.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.FormattedLabel;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNFormattedLabel;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.Map;

import javax.swing.Icon;

/**
 * Represents a Label
 *
 */
public class LabelDescriptor extends SNComponent {

    /**
     * Null when the descriptor has no Text or Icon entry; both are handed to SNFormattedLabel when
     * the bean is built.
     */
    String _text = null;
    Icon _icon = null;

    public LabelDescriptor(SNLayout sNLayout, SNTab sNTab, SNContainer parent, Map<String, Object> data) {
        super(sNLayout, sNTab, parent, data);
        if (data.containsKey("Text")) {
            _text = (String) data.get("Text");
        }
        if (data.containsKey("Icon")) {
            String iconName = (String) data.get("Icon");
            // The icon is looked up once, at construction, through the console's resource facade.
            _icon = IMConsole.getResourceFacade().getIcon(iconName);
        }
    }

    @Override
    public void setValue(Object obj) {
    }

    @Override
    public boolean commitJComponent() {
        return true;
    }

    @Override
    protected SNBean getSNBean() {
        return new SNFormattedLabel(this, _text, _icon);
    }

    @Override
    public boolean dirty() {
        return false;
    }

    @Override
    public void populateJComponent(boolean silent) {
        Object result = getApiResult(0);
        if (result != null) {
            // The result must be a map and is passed whole to FormattedLabel.set.
            Map map = (Map) result;
            ((FormattedLabel) getComponent()).set(map);
        }
    }

    @Override
    public Object getValue() {
        // The value is read back from the label widget rather than kept in this descriptor.
        return ((FormattedLabel) getComponent()).getValue();
    }
}
