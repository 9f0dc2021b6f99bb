/*
 * Static creators pair each concrete table or header renderer with a wrapper before handing it
 * out. Cell renderers and the left-aligned header go through SafeTableCellRenderer, which catches
 * rendering failures; the SN header, SN header-cell and sort-header renderers use their own
 * Safe-named wrapper types.
 */
package com.eltaren.presentation.renderers;

import com.eltaren.admin.bean.SNTable;

import java.awt.Graphics;

import javax.swing.table.DefaultTableCellRenderer;

public class TableCellRendererFactory {

	public static DefaultTableCellRenderer createDynagridRenderer() {
		return new SafeTableCellRenderer(new Dynagridrenderer());
	}
	
	public static DefaultTableCellRenderer createSNTableCellRenderer(SNTable parentTable) {
		return new SafeTableCellRenderer(new SNTableCellRenderer(parentTable));
	}
	
	public static DefaultTableCellRenderer createSNTableHeaderCellRenderer(SNTable parentTable) {
		return new SafeSNTableHeaderCellRenderer(new SNTableHeaderCellRenderer(parentTable));
	}
	
	/**
	 * The Graphics passed in goes to SNTableHeaderRenderer at creation time, not at paint time.
	 */
	public static DefaultTableCellRenderer createSNTableHeaderRenderer(Graphics g, SNTable parentTable) {
		return new SafeSNTableHeaderRenderer(new SNTableHeaderRenderer(g, parentTable));
	}
	
	public static DefaultTableCellRenderer createSortHeaderRenderer() {
		return new SafeSortHeaderRenderer(new SortHeaderRenderer());
	}
	
	/**
	 * Returns a TreeTypeRenderer despite the method name.
	 */
	public static DefaultTableCellRenderer createSecurityTypeRenderer() {
		return new SafeTableCellRenderer(new TreeTypeRenderer());
	}
	
	public static DefaultTableCellRenderer createLeftAlignedHeaderRenderer() {
		return new SafeTableCellRenderer(new LeftAlignedHeaderRenderer());
	}
}
