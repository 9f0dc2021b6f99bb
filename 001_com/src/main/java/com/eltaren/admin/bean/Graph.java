/*
 * Hosts a JFreeChart in an SNChartPanel that the first setChart call creates and later calls reuse
 * by swapping the chart. maintainAspectRatio either pins the chart panel's minimum and maximum
 * draw size to this panel's current size or sets fixed bounds. It runs again each time the chart
 * panel is resized. The chart panel joins the layout only in display, so setChart must come first;
 * clearContents hides it but leaves it in place.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.presentation.listeners.component.SafeComponentListener;

import java.awt.BorderLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

/**
 * Display JFreeChart with aspect ratio enabled
 */
public class Graph extends AAPanel {

	private static final long serialVersionUID = 1L;
	private ChartPanel chartPanel;
	private boolean _keepAspectRatio;
	
	public Graph()
	{
		this.setLayout(new BorderLayout());
	}
	
	public JFreeChart getChart()
	{
		if (chartPanel == null)
			return null;
		return chartPanel.getChart();
	}
	
	public void setKeepAspectRatio(boolean keepAspectRatio)
	{
		// Takes effect at the next maintainAspectRatio call, such as the next resize.
		_keepAspectRatio = keepAspectRatio;
	}
	
	public void maintainAspectRatio()
	{
		if (chartPanel != null)
		{
			if (_keepAspectRatio)
			{
	    		chartPanel.setMaximumDrawHeight(this.getHeight());
	    		chartPanel.setMaximumDrawWidth(this.getWidth());
	    		chartPanel.setMinimumDrawHeight(this.getHeight());
	    		chartPanel.setMinimumDrawWidth(this.getWidth());
			} else
			{
	    		// With aspect keeping off, the chart draws at panel size between 300x200 and
	    		// 1024x768 and is scaled outside that range.
	    		chartPanel.setMaximumDrawHeight(768);
	    		chartPanel.setMaximumDrawWidth(1024);
	    		chartPanel.setMinimumDrawHeight(200);
	    		chartPanel.setMinimumDrawWidth(300);
			}

			chartPanel.repaint();
		}
	}
	
	public void setChart(JFreeChart chart)
	{
		if (chartPanel == null)
		{
			chartPanel = new SNChartPanel(chart);
    		maintainAspectRatio();
			
			chartPanel.addComponentListener(new SafeComponentListener(new ComponentListener() {

				@Override
				public void componentHidden(ComponentEvent e) {
				}

				@Override
				public void componentMoved(ComponentEvent e) {
				}

				@Override
				public void componentResized(ComponentEvent e) {
					maintainAspectRatio();
				}

				@Override
				public void componentShown(ComponentEvent e) {
				}
				
			}));
			
		} else
			chartPanel.setChart(chart);
	}

	public void display() {
		// Throws a NullPointerException if setChart has not been called yet.
		chartPanel.setVisible(true);
		add(chartPanel, BorderLayout.CENTER);		
	}

	public void clearContents() {
		if (chartPanel != null)
			chartPanel.setVisible(false);
	}
}
