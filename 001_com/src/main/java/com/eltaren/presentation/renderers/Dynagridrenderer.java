/*
 * Table cell renderer for map-valued cells that reads the text from the "Value" entry and its kind
 * from "Style". A "0.00" value is shown as a blank cell, and a "Date" value in yyyy-MM-dd form
 * gets its weekday name appended, with weekend days drawn gray. The base renderer then builds the
 * label, and the foreground is reset on unselected cells because that label is reused.
 */
package com.eltaren.presentation.renderers;

import com.eltaren.admin.util.ColorUtils;

import java.awt.Color;
import java.awt.Component;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class Dynagridrenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -172810327658798356L;

	/**
	 * Shared by all instances but rebuilt by every constructor call; keys follow Calendar's
	 * DAY_OF_WEEK numbering, where 1 is Sunday and 7 is Saturday.
	 */
	private static Map<Integer, String> daysOfWeek;
	
	protected Dynagridrenderer() {
		daysOfWeek = new HashMap<Integer, String>();
		daysOfWeek.put(1, "Sunday");
		daysOfWeek.put(2, "Monday");
		daysOfWeek.put(3, "Tuesday");
		daysOfWeek.put(4, "Wednesday");
		daysOfWeek.put(5, "Thursday");
		daysOfWeek.put(6, "Friday");
		daysOfWeek.put(7, "Saturday");
	}

	@SuppressWarnings("unchecked")
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		
		Object cellValue = ((Map<String, Object>) value).get("Value");
		Color color = null;
		
		if (cellValue != null) {
			// Only a String "0.00" matches; such a cell then renders with no text.
			if (cellValue.equals("0.00")) {
				cellValue = null;
			}
			else {
				// Every non-blank cell must carry a "Style" entry, since a missing one throws a
				// NullPointerException on the equals call.
				String style = (String) ((Map<String, Object>)value).get("Style");
				if (style.equals("Date")) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					try {
						// parse sets the formatter's own calendar, which is then queried for the
						// weekday; text that does not parse leaves the value and color unchanged.
						sdf.parse((String) cellValue);
						int day = sdf.getCalendar().get(Calendar.DAY_OF_WEEK);
						// weekend days are shown in gray.
						if (day == 7 || day == 1) {
							color = ColorUtils.getColor("Gray");
						}
						// For a date falling on a Saturday the text becomes the original string,
						// two spaces and "(Saturday)".
						cellValue = cellValue + "  (" + daysOfWeek.get(sdf.getCalendar().get(Calendar.DAY_OF_WEEK)) + ")";
					}
					catch (ParseException e) {
						
					}
				}
			}
		}
		
		JLabel label = (JLabel) super.getTableCellRendererComponent(table, cellValue, isSelected, hasFocus, row, column);
		if (color != null) {
			label.setForeground(color);
		}
		else if (!isSelected) {
			// Set for every unselected cell because the renderer component is reused across cells, so an earlier
			// gray would otherwise carry over.
			label.setForeground(table.getForeground());
		}
		
		return label;
		
	}

}
