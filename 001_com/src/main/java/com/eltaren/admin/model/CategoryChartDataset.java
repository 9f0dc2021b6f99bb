package com.eltaren.admin.model;

import java.util.HashMap;
import java.util.Map;

import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Extended {@link DefaultCategoryDataset} to support labels for data points in
 * the chart that could be used by {@link CategoryChartTooltipGenerator} and
 * others.
 */
public class CategoryChartDataset extends DefaultCategoryDataset {
    private static final long serialVersionUID = -2207704729557107349L;
    /**
     * Labels are stored apart from the values, keyed by row then column, so a cell can have a
     * value with no label.
     */
    private Map<Comparable<Object>, Map<Comparable<Object>, String>> labels = new HashMap<Comparable<Object>, Map<Comparable<Object>, String>>();

    public void setLabel(Comparable<Object> rowKey, Comparable<Object> columnKey, String label) {
	// The inner map is created on the first label for a row; setting the same row and column again
	// replaces the label.
	if (!labels.containsKey(rowKey)) {
	    labels.put(rowKey, new HashMap<Comparable<Object>, String>());
	}
	labels.get(rowKey).put(columnKey, label);
    }

    /**
     * Returns null when no label was set for that row or column.
     */
    public String getLabel(Comparable<Object> rowKey, Comparable<Object> columnKey) {
	if (labels.get(rowKey) == null) {
	    return null;
	} else {
	    return labels.get(rowKey).get(columnKey);
	}
    }
}
