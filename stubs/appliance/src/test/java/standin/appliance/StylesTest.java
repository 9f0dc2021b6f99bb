package standin.appliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.appliance.StandIns.facade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.jfree.chart.plot.CategoryPlot;
import org.junit.Test;

import com.eltaren.admin.bean.CheckBoxGroup;
import com.eltaren.admin.bean.Graph;
import com.eltaren.admin.bean.HTMLViewerBean;
import com.eltaren.admin.bean.MultiColumnPropertyTableWithSelector;
import com.eltaren.admin.bean.ScriptTester;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.components.DynagridDescriptor;
import com.eltaren.presentation.components.SNComponent;
import com.eltaren.presentation.containers.SNApplication;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.jobqueue.CommitTabChangesQueuedJob;
import com.eltaren.sdk.adt.QueryResult;

/**
 * The component styles of the Styles application, each built by the console's factory from the
 * stand-in's screen data: the value in from Get, an edit out through Set and back, or the fill.
 */
public class StylesTest {

	@Test
	public void selectionsAreFilledFromTheTablesAndKeepWhatIsSaved() throws Exception {
		SNTab tab = populated("StyleChoices", "Selections");
		assertEquals("archive", tab.getComponent("StyleSingle").getValue());
		assertEquals("vol-1,vol-3", tab.getComponent("StyleMulti").getValue());
		SNTab groups = populated("StyleChoices", "Button groups");
		SNComponent boxes = groups.getComponent("StyleCheckBoxes");
		assertEquals(List.of("operator", "web"), boxes.getValue());
		onEdt(() -> ((CheckBoxGroup) boxes.getComponent()).setValue(List.of("admin")));
		commit(groups);
		assertEquals(List.of("admin", "operator", "web"), populated("StyleChoices", "Button groups").getComponent("StyleCheckBoxes").getValue());
	}

	@Test
	public void multiSelectionFromHandleSavesItsLinesAsAList() throws Exception {
		assertEquals("vol-2", populated("StylePickers", "From handles").getComponent("StylePickVolumes").getValue());
		facade().setValue("SetPickedVolumes", "vol-1\nvol-4");
		assertEquals("vol-1\nvol-4", populated("StylePickers", "From handles").getComponent("StylePickVolumes").getValue());
	}

	@Test
	public void datesTimesAndEditorsComeBackAsSaved() throws Exception {
		SNTab dates = populated("StylePickers", "Dates and times");
		assertEquals("08:30:00", dates.getComponent("StyleTime").getValue());
		onEdt(() -> {
			dates.getComponent("StyleTime").setValue("21:05:00");
			dates.getComponent("StyleDate").setValue("2026-12-24");
		});
		commit(dates);
		SNTab again = populated("StylePickers", "Dates and times");
		assertEquals("21:05", ((String) again.getComponent("StyleTime").getValue()).substring(0, 5));
		assertEquals("2026-12-24", again.getComponent("StyleDate").getValue());

		SNTab sql = populated("StyleText", "SQLEditor");
		onEdt(() -> sql.getComponent("StyleSQL").setValue("select * from Files\n"));
		commit(sql);
		assertEquals("select * from Files\n", populated("StyleText", "SQLEditor").getComponent("StyleSQL").getValue());
	}

	@Test
	public void dynagridWritesEditedCellsIntoTheJobsTable() throws Exception {
		SNTab tab = populated("StyleTables", "Dynagrid");
		DynagridDescriptor grid = (DynagridDescriptor) tab.getComponent("StyleDynagrid");
		Map<String, Object> cell = new HashMap<String, Object>(Map.of("Style", "Unknown", "Value", "75", "Column", 3L));
		grid.valueChanged(Map.of("reindex", cell));
		commit(tab);
		Map<?, ?> saved = (Map<?, ?>) facade().getObject("GetJobGrid");
		assertEquals("75", ((Map<?, ?>) saved.get("1:3")).get("Value"));
		assertEquals(4, ((Map<?, ?>) facade().getObject("GetJobGridDelta", 0L)).size());
	}

	@Test
	public void privilegesTableSavesLinesAndGetsThemBackAsLists() throws Exception {
		SNTab tab = populated("StyleTables", "Property tables");
		SNComponent privileges = tab.getComponent("StylePrivileges");
		assertEquals("operators/read/volumes\nadmins/write/files", ((Map<?, ?>) privileges.getValue()).get("Grants"));
		onEdt(() -> ((MultiColumnPropertyTableWithSelector) privileges.getComponent()).getModel().removeRow(0));
		commit(tab);
		Map<?, ?> again = (Map<?, ?>) populated("StyleTables", "Property tables").getComponent("StylePrivileges").getValue();
		assertEquals("admins/write/files", again.get("Grants"));
		assertEquals("all/delete/volumes", again.get("Denies"));
	}

	@Test
	public void filterBuilderFilterSelectsTheFilesOfTheFilteredGrid() throws Exception {
		assertEquals(List.of(), populated("StyleTables", "Filter builder").getComponent("StyleFilter").getValue());
		assertEquals(List.of("big files"), facade().getObject("ListSavedFilters"));
		Map<String, Object> condition = Map.of("Name", "Owner", "Option", "is", "Value", "web", "Negate", "false");
		facade().setValue("Set.StyleFilter", (Object) List.of(condition));
		String handle = (String) facade().getObject("FillFilteredFiles");
		QueryResult files = facade().executeQuery(handle, "select Owner from " + handle).get(0);
		int rows = 0;
		while (files.next()) {
			assertEquals("web", files.getString(0));
			rows++;
		}
		assertEquals(32, rows);
	}

	@Test
	public void scriptTesterSavesScriptAndTestsApartAndRunsThem() throws Exception {
		SNTab tab = populated("StyleScripts", "ScriptTester");
		ScriptTester tester = (ScriptTester) tab.getComponent("StyleScriptTester").getComponent();
		String script = tester.getScript();
		assertTrue(script.contains("toUpperCase"));
		javax.swing.table.TableModel model = ((javax.swing.JTable) tester.getTableTests()).getModel();
		onEdt(() -> model.setValueAt("Mixed", 0, 1));
		commit(tab);
		assertEquals(script, facade().getObject("GetTesterScript"));
		assertEquals("Mixed", ((Map<?, ?>) facade().getObject("GetTesterTests")).get("abc"));
		onEdt(tester::runTests);
		assertEquals("ABC", model.getValueAt(0, 2));
		assertEquals("Fail", model.getValueAt(0, 3));

		SNTab renderer = populated("StyleScripts", "RendererTester");
		ScriptTester rendererTester = (ScriptTester) renderer.getComponent("StyleRendererTester").getComponent();
		assertTrue(rendererTester.getScript().contains("trim"));
	}

	@Test
	public void scriptTesterSavesAScriptWithoutAFinalNewlineApartFromItsTests() throws Exception {
		String script = "function render(input) {\n\treturn input.toUpperCase();\n}\nvar shout=true";
		SNTab tab = populated("StyleScripts", "ScriptTester");
		ScriptTester tester = (ScriptTester) tab.getComponent("StyleScriptTester").getComponent();
		javax.swing.table.TableModel model = ((javax.swing.JTable) tester.getTableTests()).getModel();
		Map<Object, Object> tests = new HashMap<Object, Object>();
		onEdt(() -> {
			((javax.swing.text.JTextComponent) tester.getEditor()).setText(script);
			for (int row = 0; row < model.getRowCount(); row++) {
				model.setValueAt(String.valueOf(model.getValueAt(row, 0)).toUpperCase(), row, 1);
				tests.put(model.getValueAt(row, 0), model.getValueAt(row, 1));
			}
		});
		commit(tab);
		assertEquals(script, facade().getObject("GetTesterScript"));
		assertEquals(tests, new HashMap<Object, Object>((Map<?, ?>) facade().getObject("GetTesterTests")));

		ScriptTester again = (ScriptTester) populated("StyleScripts", "ScriptTester").getComponent("StyleScriptTester").getComponent();
		assertEquals(script, again.getScript());
		onEdt(again::runTests);
		javax.swing.table.TableModel results = ((javax.swing.JTable) again.getTableTests()).getModel();
		assertEquals(tests.size(), results.getRowCount());
		for (int row = 0; row < results.getRowCount(); row++) {
			assertEquals("Pass", results.getValueAt(row, 3));
		}
	}

	@Test
	public void rhinoPolyAndViewersAreBuiltFromTheApplianceData() throws Exception {
		SNTab rhino = populated("StyleScripts", "Rhino");
		assertEquals("text shown by a script", rhino.getComponent("StyleRhino").getValue());

		SNTab poly = populated("StyleContainers", "PolyPanel");
		onEdt(() -> poly.getComponent("StylePolyKind").setValue("Files"));
		poly.publish("StylePolyKind", "Files");
		flushEdt();
		assertEquals("operator", poly.getComponent("PolyOwner").getValue());

		SNTab page = populated("StyleViewers", "HTMLViewerFromHandle");
		assertTrue(((HTMLViewerBean) page.getComponent("StyleHTMLFromHandle").getComponent()).getXHTMLPanel().getDocument()
			.getDocumentElement().getTextContent().contains("Release notes"));

		SNTab charts = populated("StyleViewers", "Graph");
		CategoryPlot bars = ((Graph) charts.getComponent("StyleBarChart").getComponent()).getChart().getCategoryPlot();
		assertEquals(512, bars.getDataset().getValue("Used (GB)", "fast").intValue());
	}

	@Test
	public void treeAndSnapshotsAreKeptInTheirTables() throws Exception {
		assertEquals("sales.group-1", facade().createValue("CreateGroup", new ArrayList<Object>(Arrays.asList("sales.", "containers"))));
		assertEquals("sales.east", facade().getObject("RenameGroup", "sales.group-1", "sales.east"));
		String handle = (String) facade().getObject("ListGroups", "sales", "Containers");
		QueryResult children = facade().executeQuery(handle, "select * from " + handle).get(0);
		List<String> names = new ArrayList<String>();
		while (children.next()) {
			names.add(children.getString(0));
		}
		assertEquals(List.of("north", "south", "east"), names);
		assertEquals("vol-2.snapshot-1", facade().createValue("CreateSnapshot", new ArrayList<Object>(Arrays.asList("vol-2."))));
		assertEquals(List.of("nightly", "snapshot-1"), facade().getObject("ListSnapshots", "vol-2"));
	}

	/**
	 * One tab of a layout of the Styles application, rendered and populated as the console does
	 * when it is shown.
	 */
	private static SNTab populated(String layoutName, String tabName) throws Exception {
		PresentationBuilderFacade facade = facade();
		SNApplication styles = null;
		for (SNApplication application : facade.getApplicationLevelTabs()) {
			if (application.getId().equals("Styles")) {
				styles = application;
			}
		}
		for (SNLayout layout : facade.getSecondLevelTabs(styles, "Styles")) {
			if (layout.getId().equals(layoutName)) {
				for (SNTab tab : facade.getSNTabs(layout, null)) {
					if (tab.getTabName().equals(tabName)) {
						onEdt(() -> tab.render(false));
						tab.populate();
						flushEdt();
						return tab;
					}
				}
			}
		}
		throw new AssertionError("no tab " + tabName + " in " + layoutName);
	}

	private static void commit(SNTab tab) {
		new CommitTabChangesQueuedJob(tab.getSnComponents()).execute();
	}

	private static void onEdt(Runnable job) throws Exception {
		SwingUtilities.invokeAndWait(job);
	}

	/** Waits for the populate jobs the console queued on the event thread, and theirs. */
	private static void flushEdt() throws Exception {
		for (int i = 0; i < 3; i++) {
			onEdt(() -> {
			});
		}
	}
}
