package standin.appliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

import com.eltaren.admin.datasource.SNFileDataSource;
import com.eltaren.admin.datasource.SNTableDataSource;
import com.eltaren.presentation.PresentationBuilderFacade;

/**
 * The console's table data source and the JDBC driver against the stand-in's tables.
 */
public class TablesTest {

	private static SNTableDataSource files() throws Exception {
		StandIns.console();
		return new SNTableDataSource("FillFiles", new ArrayList<Object>(), "FileGrid", null);
	}

	private static String cell(SNTableDataSource source, int row, String column) throws Exception {
		return source.getValueAt(row, source.getDisplayedColNames().indexOf(column)).get("value");
	}

	@Test
	public void sortAndFilterChangeTheRenderedRows() throws Exception {
		SNTableDataSource source = files();
		assertEquals(130, source.getRowCount());
		source.setSortParms("Size", "D");
		source.clearContents();
		assertTrue(Long.parseLong(cell(source, 0, "Size")) >= Long.parseLong(cell(source, 1, "Size")));

		Map<String, String> filters = new HashMap<String, String>();
		filters.put("Owner", "web");
		source.setFilters(filters);
		source.clearContents();
		assertEquals(32, source.getRowCount());
		for (int row = 0; row < source.getRowCount(); row++) {
			assertEquals("web", cell(source, row, "Owner"));
		}
	}

	@Test
	public void rowIndexAndExportFollowTheView() throws Exception {
		SNTableDataSource source = files();
		source.setSortParms("Name", "D");
		assertEquals(120, source.getRowIndex("Name", "file-010.txt"));

		long size = (Long) PresentationBuilderFacade.getInstance().getObject("writerenderedfile", "CSV", source.getHandle());
		String text = new SNFileDataSource(source.getHandle(), "export", size).getChunk(0, size);
		assertTrue(text.startsWith("Name,Owner,Size (bytes),Modified\nfile-130.txt,"));
	}

	@Test
	public void chosenColumnsAndOrderShapeTableAndExport() throws Exception {
		SNTableDataSource source = files();
		Map<String, List<String>> columns = new HashMap<String, List<String>>();
		columns.put("hidecolumns", List.of("Owner"));
		columns.put("columnorder", List.of("Size", "Name", "Modified"));
		source.setColMD(columns);
		source.clearContents();
		assertEquals(List.of("Size", "Name", "Modified"), source.getDisplayedColNames());
		assertEquals("2716672", cell(source, 0, "Size"));

		long size = (Long) PresentationBuilderFacade.getInstance().getObject("writerenderedfile", "CSV", source.getHandle());
		assertTrue(new SNFileDataSource(source.getHandle(), "export", size).getChunk(0, size).startsWith("Size (bytes),Name,Modified\n"));
	}

	@Test
	public void jdbcDriverQueriesTheAppliance() throws Exception {
		Properties login = new Properties();
		login.setProperty("user", StandIns.USER);
		login.setProperty("password", StandIns.PASSWORD);
		try (Connection connection = DriverManager.getConnection("jdbc:eltaren:/localhost:" + StandIns.port() + "/ssl=false", login)) {
			assertEquals(StandIns.USER, connection.getMetaData().getUserName());
			PreparedStatement query = connection.prepareStatement("select Name, Size from Files where Owner = ? order by Size desc limit 3");
			query.setString(1, "web");
			ResultSet rows = query.executeQuery();
			ResultSetMetaData columns = rows.getMetaData();
			assertEquals(2, columns.getColumnCount());
			assertEquals("Size", columns.getColumnName(2));
			long previous = Long.MAX_VALUE;
			int count = 0;
			while (rows.next()) {
				assertTrue(rows.getLong("Size") <= previous);
				assertTrue(rows.getObject("Name") instanceof String);
				assertTrue(rows.getObject("Size") instanceof Number);
				previous = rows.getLong("Size");
				count++;
			}
			assertEquals(3, count);
			try {
				connection.createStatement().executeQuery("select Name from NoSuchTable");
				fail("a bad query ran");
			} catch (SQLException e) {
				assertTrue(e.getMessage(), e.getMessage().contains("NoSuchTable"));
			}
		}
	}

	@Test
	public void jdbcCursorMovesToTheAskedRow() throws Exception {
		Properties login = new Properties();
		login.setProperty("user", StandIns.USER);
		login.setProperty("password", StandIns.PASSWORD);
		try (Connection connection = DriverManager.getConnection("jdbc:eltaren:/localhost:" + StandIns.port() + "/ssl=false&fetchsize=2", login)) {
			ResultSet rows = connection.createStatement().executeQuery("select Name from Files order by Name asc limit 5");
			assertTrue(rows.absolute(4));
			assertEquals(4, rows.getRow());
			assertEquals("file-004.log", rows.getString(1));
			rows.afterLast();
			assertTrue(rows.isAfterLast());

			PreparedStatement none = connection.prepareStatement("select Name from Files where Owner = ?");
			none.setString(1, "nobody");
			assertFalse(none.executeQuery().first());
		}
	}
}
