/*
 * Plain-text variant of EditorDescriptor: it inherits all editing behaviour and only reports
 * "text/plain" as its text type.
 */
package com.eltaren.presentation.components;

import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.Map;

public class TextAreaDescriptor extends EditorDescriptor
{
    public TextAreaDescriptor(SNLayout layout, SNTab tab,
                                      SNContainer parent,
                     Map<String, Object> component)
    {
        super(layout, tab, parent, component);
    }

    protected String getTextType()
    {
        return "text/plain";
    }
}
