package com.eltaren.presentation.components;

import com.eltaren.admin.bean.Graph;
import com.eltaren.admin.model.CategoryChartDataset;
import com.eltaren.admin.model.CategoryChartTooltipGenerator;
import com.eltaren.admin.model.PieChartDataset;
import com.eltaren.admin.model.PieChartSectionLabelGenerator;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNGraph;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.List;
import java.util.Map;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;

/**
 * A read-only chart. "ChartType" is "Pie", "Line" or "Bar" (the default); "KeepAspectRatio" draws
 * it at the panel's own size. Get gives the rows: [{Series, Category, Value (number or numeric
 * string), Label (optional tool tip text)}]; a pie takes one sector per Category.
 */
public class GraphDescriptor extends SNComponent {

	private String _chartType;
	private boolean _keepAspectRatio;

	public GraphDescriptor(SNLayout layout, SNTab tab, SNContainer parent, Map<String, Object> component) {
		super(layout, tab, parent, component);
		_chartType = get(component, "ChartType");
		_keepAspectRatio = getBool(component, "KeepAspectRatio");
	}

	@Override
	protected SNBean getSNBean() {
		SNGraph bean = new SNGraph(this);
		((Graph) bean.getBean()).setKeepAspectRatio(_keepAspectRatio);
		return bean;
	}

	/**
	 * Builds the chart from the Get rows; a null result clears it.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void populateJComponent(boolean forceOverwrite) {
		Graph graph = (Graph) getComponent();
		Object result = getApiResult(0);
		if (result == null) {
			graph.clearContents();
			return;
		}
		graph.setChart(createChart((List<Map<String, Object>>) result));
		graph.display();
		graph.revalidate();
	}

	/**
	 * A pie gets a PieChartDataset keyed by Category; the other types a CategoryChartDataset of
	 * Series by Category. Labels become the section labels and tool tips.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	protected JFreeChart createChart(List<Map<String, Object>> rows) {
		if ("Pie".equals(_chartType)) {
			PieChartDataset dataset = new PieChartDataset();
			for (Map<String, Object> row : rows) {
				Comparable key = (Comparable) row.get("Category");
				dataset.setValue(key, number(row.get("Value")));
				if (row.get("Label") != null) {
					dataset.setSectorLabel(key, (String) row.get("Label"));
				}
			}
			JFreeChart chart = ChartFactory.createPieChart(null, dataset, true, true, false);
			PieChartSectionLabelGenerator labels = new PieChartSectionLabelGenerator();
			((PiePlot) chart.getPlot()).setLabelGenerator(labels);
			((PiePlot) chart.getPlot()).setToolTipGenerator(labels);
			return chart;
		}
		CategoryChartDataset dataset = new CategoryChartDataset();
		for (Map<String, Object> row : rows) {
			Comparable series = (Comparable) row.get("Series");
			Comparable category = (Comparable) row.get("Category");
			dataset.addValue(number(row.get("Value")), series, category);
			if (row.get("Label") != null) {
				dataset.setLabel(series, category, (String) row.get("Label"));
			}
		}
		JFreeChart chart;
		if ("Line".equals(_chartType)) {
			chart = ChartFactory.createLineChart(null, null, null, dataset, PlotOrientation.VERTICAL, true, true, false);
		} else {
			chart = ChartFactory.createBarChart(null, null, null, dataset, PlotOrientation.VERTICAL, true, true, false);
		}
		chart.getCategoryPlot().getRenderer().setBaseToolTipGenerator(new CategoryChartTooltipGenerator());
		return chart;
	}

	private static Number number(Object value) {
		if (value instanceof Number) {
			return (Number) value;
		}
		return Double.valueOf(value.toString());
	}

	@Override
	protected boolean commitJComponent() {
		return true;
	}

	@Override
	protected boolean dirty() {
		return false;
	}

	@Override
	public Object getValue() {
		return null;
	}

	@Override
	public void setValue(Object value) {
	}
}
