/*
 * A pie dataset that also keeps an optional text label for each sector key, stored apart from the
 * values; the getter returns null for keys with no label.
 */
package com.eltaren.admin.model;

import java.util.HashMap;
import java.util.Map;

import org.jfree.data.general.DefaultPieDataset;

public class PieChartDataset extends DefaultPieDataset
{

	private static final long serialVersionUID = 5994499070665839777L;
	private Map<Comparable<Object>, String> pieLabels = new HashMap<Comparable<Object>, String>();
	
	public void setSectorLabel(Comparable<Object> key, String label) {
		pieLabels.put(key, label);
	}

	public String getSectorLabel(Comparable<Object> key) {
		return pieLabels.get(key);
	}


}
