/*
 * Produces both pie section labels and tooltips through getLabel, which uses a custom label when
 * one exists and otherwise falls back to a standard "key = value (percent)" label. Custom labels
 * come from a PieChartDataset's sector labels or, when the pie is a view of a
 * CategoryChartDataset, from that dataset's label at the matching row and column. In short form
 * only the custom label is shown; otherwise it is wrapped with the key and a rounded percent.
 */
package com.eltaren.admin.model;

import java.text.AttributedString;

import org.jfree.chart.labels.PieSectionLabelGenerator;
import org.jfree.chart.labels.PieToolTipGenerator;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.CategoryToPieDataset;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.general.PieDataset;
import org.jfree.util.TableOrder;

public class PieChartSectionLabelGenerator implements PieToolTipGenerator, PieSectionLabelGenerator {
    private StandardPieSectionLabelGenerator defaultGenerator;
    private boolean _shortForm = false;

    public PieChartSectionLabelGenerator(boolean shortform) {
	_shortForm = shortform;
	defaultGenerator = new StandardPieSectionLabelGenerator("{0} = {1} ({2})");

    }

    public PieChartSectionLabelGenerator() {
	this(false);
    }

    public String getLabel(PieDataset dataset, Comparable key) {
	double total = DatasetUtilities.calculatePieDatasetTotal(dataset);
	String label = null;
	double value = dataset.getValue(key).doubleValue();
	// Percent is the value over the pie total, rounded, e.g. 3 out of a total of 8 is 37.5, which
	// rounds to 38.
	long percent = Math.round(value / total * 100);

	if (dataset instanceof CategoryToPieDataset) {
	    CategoryDataset catDataset = ((CategoryToPieDataset) dataset).getUnderlyingDataset();
	    if (catDataset instanceof CategoryChartDataset) {
		CategoryChartDataset chartDataset = (CategoryChartDataset) catDataset;
		int index = dataset.getIndex(key);
		int extractIndex = ((CategoryToPieDataset) dataset).getExtractIndex();
		Comparable rowKey = null;
		Comparable columnKey = null;
		// When the pie extracts by column, the section index is a row and the extract index is the
		// column; in the other order the roles swap.
		if (((CategoryToPieDataset) dataset).getExtractType() == TableOrder.BY_COLUMN) {
		    rowKey = chartDataset.getRowKey(index);
		    columnKey = chartDataset.getColumnKey(extractIndex);
		} else {
		    rowKey = chartDataset.getRowKey(extractIndex);
		    columnKey = chartDataset.getColumnKey(index);
		}
		label = chartDataset.getLabel(rowKey, columnKey);
	    }
	}
	// If the dataset is a PieChartDataset, its sector label replaces any category label found
	// above, even when it is null.
	if (dataset instanceof PieChartDataset) {
	    label = ((PieChartDataset) dataset).getSectorLabel(key);
	}
	if (label == null) {
	    return defaultGenerator.generateSectionLabel(dataset, key);
	} else {
	    if (_shortForm) {
		return label;
	    } else {

		return key + " = " + label + " (" + percent + "%)";
	    }
	}
    }

    public AttributedString generateAttributedSectionLabel(PieDataset dataset, Comparable key) {
	return null;
    }

    public String generateSectionLabel(PieDataset dataset, Comparable key) {

	return getLabel(dataset, key);
    }

    public String generateToolTip(PieDataset dataset, Comparable key) {
	return getLabel(dataset, key);
    }
}
