/*
 * Editor descriptor that only changes the parent's text type, reporting "text/lua".
 */
package com.eltaren.presentation.components;

import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.Map;

/**
 * Editor for LUA scripts
 *
 */
public class LUAEditorDescriptor extends EditorDescriptor {

    public LUAEditorDescriptor(SNLayout sNLayout, SNTab sNTab, SNContainer parent, Map<String, Object> data) {
        super(sNLayout, sNTab, parent, data);
    }

    @Override
    protected String getTextType() {
        return "text/lua";
    }
}
