/*
 * Loads viewer content from the URL entry of the first API result map through setValueFromUri; a
 * null result leaves the viewer unchanged.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.HTMLViewerBean;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.Map;

/**
 * Viewer based on displaying content from a URL
 *
 */
public class HTMLViewerFromURLDescriptor extends HTMLViewerDescriptor {

    public HTMLViewerFromURLDescriptor(SNLayout sNLayout, SNTab sNTab, SNContainer parent, Map<String, Object> data) {
        super(sNLayout, sNTab, parent, data);
    }

    @Override
    public void populateJComponent(boolean silent) {
        Map<String, String> result = (Map<String, String>) getApiResult(0);
        if (result == null) {
            return;
        }
        // A map without a URL entry passes null to setValueFromUri.
        String url = result.get("URL");
        ((HTMLViewerBean) getComponent()).setValueFromUri(url);
    }
}
