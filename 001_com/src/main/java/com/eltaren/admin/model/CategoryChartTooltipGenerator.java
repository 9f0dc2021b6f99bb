package com.eltaren.admin.model;

import org.jfree.chart.labels.CategoryToolTipGenerator;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.data.category.CategoryDataset;

/**
 * Class that generates tool tip text for {@link CategoryChartDataset} chart
 * data sets. Tool tips are generated from the {@link DefaultCategoryDataset}
 * column and row keys. Tool tips are created in the format
 * "(<rowkey>, <columnkey>) = <label>"
 * 
 * 
 */
public class CategoryChartTooltipGenerator implements CategoryToolTipGenerator {
    private StandardCategoryToolTipGenerator defaultGenerator = new StandardCategoryToolTipGenerator();

    /**
     * The "(row, column) = label" form is used only for a CategoryChartDataset cell that has a
     * label; any other dataset or cell gets the standard JFreeChart tool tip.
     */
    public String generateToolTip(CategoryDataset dataset, int row, int column) {
	if (dataset instanceof CategoryChartDataset) {
	    Comparable rowKey = dataset.getRowKey(row);
	    Comparable columnKey = dataset.getColumnKey(column);

	    String label = ((CategoryChartDataset) dataset).getLabel(rowKey, columnKey);
	    if (label != null) {
		return "(" + rowKey + ", " + columnKey + ") = " + label;
	    } else {
		return defaultGenerator.generateToolTip(dataset, row, column);
	    }
	} else {
	    return defaultGenerator.generateToolTip(dataset, row, column);
	}
    }

}
