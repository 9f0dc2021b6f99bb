/*
 * Variant of the HTML viewer that reads its text from a query cursor named by the API result,
 * instead of taking HTML from the result itself. Only populateJComponent differs from the parent.
 */
package com.eltaren.presentation.components;

import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.admin.bean.HTMLViewerBean;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.sdk.adt.QueryResult;
import com.eltaren.sdk.adt.QueryResultSet;

import java.util.Map;

/**
 * Viewer based on displaying content using a cursor handle
 *
 */
public class HTMLViewerFromHandleDescriptor extends HTMLViewerDescriptor {

    public HTMLViewerFromHandleDescriptor(SNLayout sNLayout, SNTab sNTab, SNContainer parent, Map<String, Object> data) {
        super(sNLayout, sNTab, parent, data);
    }

    /**
     * The first API result is a cursor handle name. Its lines are read in pages of 1000 and
     * joined without separators. A null result shows empty text.
     */
    @Override
    public void populateJComponent(boolean silent) {
        Object result = getApiResult(0);
        if (result != null) {
            String hString = result.toString();
            // Page size; it is also the row count that decides whether another page is fetched.
            int twindow = 1000;
            int offset = 0;
            QueryResult execute = null;
            QueryResultSet executedHandle = null;
            StringBuilder builder = new StringBuilder();
            // The loop stops after a page with fewer than 1000 rows. For 2500 lines it runs pages
            // at offsets 0, 1000 and 2000, returning 1000, 1000 and 500 rows. For exactly 2000
            // lines a third query returns 0 rows.
            do {
                // For handle H the first query is "Select Lines From H Limit 1000 Offset 0", and
                // the offset then rises by 1000 each pass.
                String selectString = "Select Lines From " + hString + " Limit " + Integer.toString(twindow) + " Offset " + Integer.toString(offset);
                executedHandle = PresentationBuilderFacade.getInstance().executeQuery(hString, selectString);
                // Only the first result in the returned set is read.
                execute = executedHandle.get(0);
                while (execute.next()) {
                    builder.append(execute.getString(0));
                }
                offset = offset + twindow;
            } while (executedHandle != null && execute.getRowCount() == twindow);
            ((HTMLViewerBean) getComponent()).setValueFromText(builder.toString(), null);
        } else {
            ((HTMLViewerBean) getComponent()).setValueFromText("", null);
        }
    }
}
