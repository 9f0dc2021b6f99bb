/*
 * Single-line text input: builds an SNTextInput with the optional "TextLabel" and the inherited
 * label width, starts it empty, and disables it for users who cannot update. Population, dirty
 * tracking and commit come from TextValueInputDescriptor.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.TextInput;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNTextInput;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.Map;

public class TextDescriptor extends TextValueInputDescriptor
{
    private String _textlabel;

    public TextDescriptor(SNLayout layout, SNTab tab, SNContainer parent,
                                  Map<String, Object> component)
    {
        super(layout, tab, parent, component);
        _textlabel = get(component, "TextLabel");
    }

    public SNBean getSNBean()
    {
        SNTextInput snbean = new SNTextInput(this, _textlabel, _labelWidth);
        ((TextInput)snbean.getBean()).setValue("");
        // Only editing is blocked here. populateJComponent still writes the field.
        if (!canUpdate())
            snbean.setEnabled(false);
        return snbean;
    }
}
