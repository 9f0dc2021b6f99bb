package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.GraphicsUtils;

import java.awt.Graphics;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

/**
 * The chart panel of a Graph: buffered, without mouse zooming (the Graph fixes the draw size),
 * with the standard popup menu and tooltips, and painted with the console's text aliasing.
 */
public class SNChartPanel extends ChartPanel {

	private static final long serialVersionUID = 4720963071446381257L;

	/**
	 * Creates a panel showing the given chart.
	 */
	public SNChartPanel(JFreeChart chart) {
		super(chart, true);
		setDomainZoomable(false);
		setRangeZoomable(false);
	}

	@Override
	public void paintComponent(Graphics g) {
		GraphicsUtils.setPreferredAliasingMode(g);
		super.paintComponent(g);
	}
}
