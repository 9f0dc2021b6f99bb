/*
 * Builds component styles through SNComponentFactory from maps shaped like the appliance's. It
 * checks that values come back in API form, that dirty state follows edits made through the
 * component rather than setValue, and how charts, Dynagrid tabbing and filter editors behave. A
 * blank-icon facade is planted once, before any test, in the console's static field. Helpers build
 * key-value maps, create a descriptor while asserting its exact class, and search component trees.
 */
package com.eltaren.presentation.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eltaren.admin.bean.Button;
import com.eltaren.admin.bean.Dynagridbean;
import com.eltaren.admin.bean.MultiColumnPropertyTable;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.model.CategoryChartDataset;
import com.eltaren.admin.model.PieChartDataset;
import com.eltaren.presentation.ResourceFacade;
import com.eltaren.presentation.editors.tablecell.DynagridCellEditor;
import com.eltaren.presentation.listeners.key.DynagridKeyListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JTable;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot;
import org.junit.BeforeClass;
import org.junit.Test;

import sun.reflect.ReflectionFactory;

/**
 * The component styles built by SNComponentFactory from component maps, as the appliance sends
 * them, and the values they give back.
 */
public class ComponentStylesTest {

	/**
	 * Blank icons in place of the appliance's.
	 */
	private static class BlankIcons extends ResourceFacade {
		BlankIcons() {
			super(null);
		}

		@Override
		public ImageIcon getIcon(String path) {
			return new ImageIcon();
		}
	}

	/**
	 * The beans load icons from the appliance; here every icon is blank. The facade is made
	 * without running its constructor, which would need a session.
	 */
	@BeforeClass
	public static void blankIcons() throws Exception {
		// The serialization constructor allocates a BlankIcons but runs only Object's no-argument
		// constructor, so ResourceFacade's fields keep their default values.
		Constructor<?> noSession = ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(BlankIcons.class, Object.class.getDeclaredConstructor());
		Field facade = IMConsole.class.getDeclaredField("_resourceFacade");
		facade.setAccessible(true);
		facade.set(null, noSession.newInstance());
	}

	/**
	 * Arguments are read in pairs as key then value; an odd count throws when the last key has no
	 * value.
	 */
	private static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	/**
	 * Builds the descriptor of the style the way a tab does, and checks it is not the text-field
	 * fallback.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends SNComponent> T create(Class<T> type, Object... keysAndValues) {
		Map<String, Object> data = map(keysAndValues);
		data.put("Name", "c");
		data.put("Set", "SetC");
		// The first three factory arguments are null, and every map gets the fixed Name "c" and
		// Set "SetC".
		SNComponent comp = SNComponentFactory.createComponentDescriptor(null, null, null, data);
		assertEquals(type, comp.getClass());
		// Called only so the Swing component exists before the test sets values on the descriptor.
		comp.getComponent();
		return (T) comp;
	}

	/** The components of a type inside a container, depth first. */
	private static <T extends Component> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			} else if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}

	/** A Dynagrid of one row of "Text" cells "v0", "v1"..., keyed by column 0. */
	private static Dynagridbean dynagrid(int cols, Long... readOnly) {
		// Cells are keyed "row:col", so three columns give "0:0" to "0:2" holding "v0" to "v2".
		// ReadOnlyCols lists column indexes.
		DynagridDescriptor grid = create(DynagridDescriptor.class, "Style", "Dynagrid");
		Map<String, Object> value = map("Meta", map("Colnames", Collections.nCopies(cols, "c"),
				"ReadOnlyCols", Arrays.asList(readOnly), "Rows", 1, "Cols", cols, "Key", 0));
		for (int col = 0; col < cols; col++) {
			value.put("0:" + col, map("Style", "Text", "Value", "v" + col));
		}
		grid.setValue(value);
		return (Dynagridbean) grid.getComponent();
	}

	/** Presses Tab, or Shift+Tab, in the Dynagrid's cell (0, column) and gives the column it moves to. */
	private static int tab(Dynagridbean bean, int column, boolean shift) {
		// The cell is selected first because the listener moves from the table's current
		// selection. The listener is called directly rather than through the table.
		bean.getTable().changeSelection(0, column, false, false);
		new DynagridKeyListener(bean).keyPressed(new KeyEvent(bean.getTable(), KeyEvent.KEY_PRESSED, 0,
				shift ? KeyEvent.SHIFT_DOWN_MASK : 0, KeyEvent.VK_TAB, '\t'));
		return bean.getTable().getSelectedColumn();
	}

	@Test
	public void chartBuildsItsDatasetFromTheRows() {
		// Two series over two categories; a value may be a Long or numeric text such as "4.5", and
		// a label is optional.
		List<Map<String, Object>> rows = Arrays.asList(
				map("Series", "in", "Category", "Mon", "Value", 3L, "Label", "three"),
				map("Series", "in", "Category", "Tue", "Value", "4.5"),
				map("Series", "out", "Category", "Mon", "Value", 1L));

		// With no ChartType a category chart is built, with values looked up by series and then
		// category.
		JFreeChart bars = create(GraphDescriptor.class, "Style", "Graph").createChart(rows);
		CategoryChartDataset categories = (CategoryChartDataset) bars.getCategoryPlot().getDataset();
		assertEquals(3.0, categories.getValue("in", "Mon").doubleValue(), 0);
		assertEquals(4.5, categories.getValue("in", "Tue").doubleValue(), 0);
		assertEquals(1.0, categories.getValue("out", "Mon").doubleValue(), 0);
		assertEquals("three", categories.getLabel((Comparable) "in", (Comparable) "Mon"));

		// The pie uses only the first two rows, both in series "in". Its keys are the categories
		// in row order, so Mon is 3 and Tue is 4.5.
		JFreeChart pie = create(GraphDescriptor.class, "Style", "Graph", "ChartType", "Pie").createChart(rows.subList(0, 2));
		PieChartDataset sectors = (PieChartDataset) ((PiePlot) pie.getPlot()).getDataset();
		assertEquals(Arrays.asList("Mon", "Tue"), sectors.getKeys());
		assertEquals(4.5, sectors.getValue("Tue").doubleValue(), 0);
		assertEquals("three", sectors.getSectorLabel((Comparable) "Mon"));
	}

	@Test
	public void dateBandEditorGivesBackTheBandsSet() {
		DateBandEditorDescriptor editor = create(DateBandEditorDescriptor.class, "Style", "DateBandEditor");
		Map<String, Object> value = map(
				"pastRemainder", map("name", "Older", "color", "1,2,3"),
				"futureRemainder", map("name", "Future", "color", "4,5,6"),
				"bands", Arrays.asList(
						map("name", "Last year", "color", "255,0,0", "quantity", 1L, "units", "YEAR"),
						map("name", "Recent", "color", "0,0,255", "quantity", 2L, "units", "MONTH")));
		// The round trip must keep the Long quantities and unit names exactly, or the maps differ.
		editor.setValue(value);
		assertEquals(value, editor.getValue());
	}

	@Test
	public void dateBandEditorCannotMoveItsOnlyBandDown() {
		DateBandEditorDescriptor editor = create(DateBandEditorDescriptor.class, "Style", "DateBandEditor");
		editor.setValue(map(
				"pastRemainder", map("name", "Older", "color", "1,2,3"),
				"futureRemainder", map("name", "Future", "color", "4,5,6"),
				"bands", Arrays.asList(map("name", "Recent", "color", "0,0,255", "quantity", 2L, "units", "MONTH"))));
		all(editor.getComponent(), JTable.class).get(0).setRowSelectionInterval(1, 1);
		// add, remove, up, down
		assertFalse(all(editor.getComponent(), Button.class).get(3).getAAButton().isEnabled());
	}

	@Test
	public void checkBoxGroupGivesBackTheCheckedValues() {
		CheckBoxGroupDescriptor group = create(CheckBoxGroupDescriptor.class, "Style", "CheckBoxGroup",
				"FillValues", Arrays.asList(map("Label", "Alpha", "Name", "a"), map("Label", "Beta", "Name", "b"),
						map("Label", "Gamma", "Name", "g")));
		// refill turns FillValues into boxes, and it must run before setValue. "G" still checks
		// Gamma, and the result follows fill order a, g rather than the given order.
		group.refill();
		group.setValue(Arrays.asList("G", "a"));
		assertEquals(Arrays.asList("a", "g"), group.getValue());
		assertFalse(group.dirty());

		// setValue replaces the checked set. The click that follows, on the first box, is a user
		// edit, so it adds "a" and marks the group dirty.
		group.setValue(Arrays.asList("b"));
		assertEquals(Arrays.asList("b"), group.getValue());
		((AbstractButton) group.getComponent().getComponent(0)).doClick();
		assertEquals(Arrays.asList("a", "b"), group.getValue());
		assertTrue(group.dirty());
	}

	@Test
	public void radioGroupIsNotDirtyAfterSetValue() {
		RadioGroupDescriptor group = create(RadioGroupDescriptor.class, "Style", "RadioGroup",
				"FillValues", Arrays.asList(map("Label", "Alpha", "Name", "a"), map("Label", "Beta", "Name", "b")));
		group.refill();
		// setValue alone must not mark the group dirty.
		group.setValue("b");
		assertEquals("b", group.getValue());
		assertFalse(group.dirty());
	}

	@Test
	public void dynagridSendsTheChangedCellsUntilCommitted() {
		// Until commitJComponent, the value holds only the changed cells keyed by cell id. The
		// commit clears them to an empty map and resets dirty.
		DynagridDescriptor grid = create(DynagridDescriptor.class, "Style", "Dynagrid");
		Map<String, Map<String, Object>> change = new HashMap<String, Map<String, Object>>();
		change.put("row7", map("Style", "Text", "Value", "x"));
		grid.valueChanged(change);
		assertTrue(grid.dirty());
		assertEquals(change, grid.getValue());
		grid.commitJComponent();
		assertFalse(grid.dirty());
		assertEquals(new HashMap<String, Object>(), grid.getValue());
	}

	@Test
	public void dynagridEditsATextCell() {
		Dynagridbean bean = dynagrid(3, 0L);
		DynagridCellEditor editor = new DynagridCellEditor(bean);
		// The cell at (0, 1) holds a cell map, and the editor gives back a map whose Value is the
		// cell text.
		editor.getTableCellEditorComponent(bean.getTable(), bean.getTable().getValueAt(0, 1), true, 0, 1);
		assertEquals("v1", ((Map<?, ?>) editor.getCellEditorValue()).get("Value"));
	}

	@Test
	public void dynagridTabSkipsReadOnlyColumns() {
		// Columns 2 and 3 are read-only, so Tab from 1 lands on 4 and Shift+Tab from 4 lands on 1.
		// When both columns of a two-column grid are read-only, Tab still moves from 0 to 1.
		Dynagridbean bean = dynagrid(5, 2L, 3L);
		assertEquals(4, tab(bean, 1, false));
		assertEquals(1, tab(bean, 4, true));
		assertEquals(1, tab(dynagrid(2, 0L, 1L), 0, false));
	}

	@Test
	public void propertyTableGivesBackItsRowsAndSeesEdits() {
		MultiColumnPropertyTableDescriptor table = create(MultiColumnPropertyTableDescriptor.class,
				"Style", "MultiColumnPropertyTable", "ColumnNames", Arrays.asList("Key", "Value"));
		List<List<String>> rows = Arrays.asList(Arrays.asList("a", "1"), Arrays.asList("b", "2"));
		// setValue leaves the table clean. The edit below goes through the table model at row 1,
		// column 1, so it marks the table dirty and shows in the value.
		table.setValue(rows);
		assertEquals(rows, table.getValue());
		assertFalse(table.dirty());
		((MultiColumnPropertyTable) table.getComponent()).getTableProperties().setValueAt("3", 1, 1);
		assertTrue(table.dirty());
		assertEquals(Arrays.asList("b", "3"), ((List<?>) table.getValue()).get(1));
	}

	@Test
	public void dateAndTimeTravelAsApiText() {
		// Date and time go in and come out as the same API text, unchanged by the editor.
		SNComponent date = create(DateDescriptor.class, "Style", "Date");
		date.setValue("2024-03-05");
		assertEquals("2024-03-05", date.getValue());
		SNComponent time = create(TSTimeDescriptor.class, "Style", "TSTime");
		time.setValue("09:30:00");
		assertEquals("09:30:00", time.getValue());
	}

	@Test
	public void coloursAreReadAsAnyColourTextAndSentAsRgb() {
		// Any colour text ColorUtils reads is accepted, a name or RGB, and values always come back
		// as "r,g,b", so "#00ff00" becomes "0,255,0".
		SNComponent series = create(ColorSeriesPickerDescriptor.class, "Style", "ColorSeriesPicker");
		series.setValue(Arrays.asList("red", "0,0,255"));
		assertEquals(Arrays.asList("255,0,0", "0,0,255"), series.getValue());
		SNComponent one = create(ColorPickerDescriptor.class, "Style", "ColorPicker");
		one.setValue("#00ff00");
		assertEquals("0,255,0", one.getValue());
	}

	@Test
	public void filterRowEditorComesFromTheOptionThenTheFieldThenIsText() {
		// gt names its own Toggle editor, eq has none so the field's NumbersOnlyText is used, and
		// Name has neither, so it falls back to Text.
		Map<String, Object> options = map("gt", map("Label", ">", "Component", map("Style", "Toggle")), "eq", map("Label", "="));
		Map<String, Object> fields = map("Size", map("Label", "Size", "Options", options,
				"Component", map("Style", "NumbersOnlyText")), "Name", map("Label", "Name", "Options", map()));
		FilterBuilderDescriptor filter = create(FilterBuilderDescriptor.class, "Style", "FilterBuilder", "Fields", fields);
		assertEquals(ToggleDescriptor.class, filter.createComponent(null, "Size", "gt").getDescriptor().getClass());
		assertEquals(NumbersOnlyTextDescriptor.class, filter.createComponent(null, "Size", "eq").getDescriptor().getClass());
		assertEquals(TextDescriptor.class, filter.createComponent(null, "Name", null).getDescriptor().getClass());
	}
}
