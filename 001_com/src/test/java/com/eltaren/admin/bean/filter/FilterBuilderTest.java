package com.eltaren.admin.bean.filter;

import static org.junit.Assert.assertEquals;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.ResourceFacade;
import com.eltaren.sdk.service.APIController;
import com.eltaren.sdk.service.NexusSession;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * The filter builder's value is the list of its complete rows.
 */
public class FilterBuilderTest {

	/**
	 * Adds each FilterRow without looking inside it, in component order, so index 0 is the first
	 * row child found.
	 */
	private static void collectRows(Container c, List<FilterRow> rows) {
		for (Component child : c.getComponents()) {
			if (child instanceof FilterRow) {
				rows.add((FilterRow) child);
			} else if (child instanceof Container) {
				collectRows((Container) child, rows);
			}
		}
	}

	/**
	 * Hidden components and everything inside them are skipped, so an editor that was hidden
	 * rather than removed is not counted.
	 */
	private static int visibleTextFields(Container c) {
		int n = 0;
		for (Component child : c.getComponents()) {
			if (child.isVisible()) {
				n += child instanceof JTextField ? 1 : child instanceof Container ? visibleTextFields((Container) child) : 0;
			}
		}
		return n;
	}

	/** A builder with one field, "Size", whose one option "gt" takes a text value, and two rows. */
	private static FilterBuilder sizeBuilder() throws Exception {
		Field field = IMConsole.class.getDeclaredField("_resourceFacade");
		field.setAccessible(true);
		field.set(null, new ResourceFacade(new NexusSession(null, null, null, null) {
			@Override
			public synchronized APIController getAPIController() {
				return null;
			}
		}) {
			@Override
			public ImageIcon getIcon(String path) {
				return null;
			}
		});

		Map<String, Object> size = new HashMap<String, Object>();
		size.put("Label", "Size");
		size.put("Options", Collections.singletonMap("gt", Collections.singletonMap("Label", "greater than")));
		FilterBuilder builder = new FilterBuilder();
		// The factory ignores its arguments and returns a new text-field editor on each call. A
		// second editor built for the same row would therefore show as an extra field.
		builder.setFields(Collections.singletonMap("Size", size), (current, f, option) -> new FilterValue(null) {
			private JTextField _text = new JTextField();

			@Override
			public JComponent getComponent() {
				return _text;
			}

			@Override
			public String getValue() {
				return _text.getText();
			}

			@Override
			public void setValue(String value) {
				_text.setText(value);
			}
		});
		// The test below expects two rows once this call returns.
		builder.addRow(1);
		return builder;
	}

	@Test
	public void filterHoldsCompleteRowsOnly() throws Exception {
		FilterBuilder builder = sizeBuilder();
		List<FilterRow> rows = new ArrayList<FilterRow>();
		collectRows(builder, rows);
		assertEquals(2, rows.size());
		// Only row 0 is filled in; row 1 stays empty and must be left out of the value.
		rows.get(0).setField("Size");
		rows.get(0).setOption("Size", "gt");
		rows.get(0).setValue("10");

		// A complete row is reported as text under Name, Option, Value and Negate, with Negate
		// false unless set.
		Map<String, String> condition = new HashMap<String, String>();
		condition.put("Name", "Size");
		condition.put("Option", "gt");
		condition.put("Value", "10");
		condition.put("Negate", "false");
		assertEquals(Collections.singletonList(condition), builder.getValue());
	}

	@Test
	public void choosingTheSameOptionAgainKeepsTheValueEditor() throws Exception {
		List<FilterRow> rows = new ArrayList<FilterRow>();
		collectRows(sizeBuilder(), rows);
		rows.get(0).setField("Size");
		rows.get(0).setOption("Size", "gt");
		rows.get(0).setOption("Size", "gt");
		// If the second choice had rebuilt the editor, the row would hold two shown text fields.
		assertEquals(1, visibleTextFields(rows.get(0)));
	}
}
