/*
 * Shows one SNTableModel as three stacked tables: a header table whose column header gives the
 * titles and whose single row holds the filter cells, a body table with the data, and a footer
 * table with its own model. Listeners keep the three horizontally aligned and pass header column
 * width changes on to the body and footer. setModel must run before most public methods, since
 * they cast the body model to SNTableModel; it installs the models, selection listeners, editors
 * and renderers, then initialiseModel measures widths and hooks model events. Sort, filter, width
 * and column settings go through getSettings, which falls back to a do-nothing object. resetModel
 * and clearModelPreferences rebuild a fresh model over the same data source and rerun the same
 * setup.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAMenu;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.antialias.AATable;
import com.eltaren.admin.antialias.GraphicsUtils;
import com.eltaren.admin.datasource.SNFileDataSource;
import com.eltaren.admin.datasource.SNTableDataSource;
import com.eltaren.admin.form.ColumnSelector;
import com.eltaren.admin.form.ExportForm;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.model.SNTableFooterModel;
import com.eltaren.admin.model.SNTableHeaderModel;
import com.eltaren.admin.model.SNTableModel;
import com.eltaren.admin.observer.SNComponentObserver;
import com.eltaren.admin.observer.SNTableObserver;
import com.eltaren.admin.util.ColorUtils;
import com.eltaren.admin.util.GlobalPreferences;
import com.eltaren.admin.util.Pair;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.action.ActionDispatcher;
import com.eltaren.presentation.action.ActionObserver;
import com.eltaren.presentation.adapters.mousemotion.MouseMotionAdapterFactory;
import com.eltaren.presentation.adapters.mousemotion.SafeColumnWidthResizeMouseMotionListener;
import com.eltaren.presentation.containers.SNApplication;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.editors.tablecell.SafeSNTableHeadercellEditor;
import com.eltaren.presentation.editors.tablecell.TableCellEditorFactory;
import com.eltaren.presentation.listeners.adjustment.SafeAdjustmentListener;
import com.eltaren.presentation.listeners.key.SafeKeyListener;
import com.eltaren.presentation.listeners.listselection.ListSelectionListenerFactory;
import com.eltaren.presentation.listeners.listselection.SummingSelectionListener;
import com.eltaren.presentation.listeners.mouse.MouseListenerFactory;
import com.eltaren.presentation.listeners.propertychange.PropertyChangeListenerFactory;
import com.eltaren.presentation.listeners.tablemodel.SNTableModelListener;
import com.eltaren.presentation.renderers.SafeSNTableHeaderRenderer;
import com.eltaren.presentation.renderers.TableCellRendererFactory;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.AffineTransform;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

public class SNTable extends AAPanel {

	private static final long serialVersionUID = 1L;
	public static Color BG = ColorUtils.getColor("245,245,245").darker();

	private JScrollPane bodyScrollpane;
	private JScrollPane footerScrollpane;
	private JScrollPane headerScrollpane;
	private AAPanel pnlScrollBar;
	private AAPanel pnlTable;
	private JScrollBar scrollbar;
	private AATable _tbl;
	private AATable _tblFooter;
	private AATable _tblHeader;
	private JSeparator _separator;
	private String _id;
	/**
	 * Set by setModel; chooses the auto-resize mode, whether column 0 is measured and pinned,
	 * row-only selection, and whether setModels adds the footer pane.
	 */
	private boolean _isListBehaviour;
	/**
	 * Pixel step for mouse-wheel scrolling, set by calculateBodyRowHeight in setModel; it stays 0
	 * until then, so the wheel does not move the body before a model is set.
	 */
	private int _bodyRowHeight;
	/**
	 * copySelected asks for confirmation only above this count, so 1001 selected rows prompt and
	 * 1000 do not.
	 */
	private final static int MAX_COPY_ROWS = 1000;
	private SafeSNTableHeadercellEditor _tableHeaderCellEditor;
	private TableCellEditor _tableCellEditor;
	protected boolean _singleSelection;
	private Map<String, TableCellRenderer> _renderers;
	private AALabel _statusMessage;
	private AALabel _selectionMessage;
	/**
	 * Raised when list mode pins column 0 to a fixed width; the componentShown listener lifts that
	 * pin once and clears this flag.
	 */
	private boolean _unFixColWidthsRequired;
	/**
	 * May be null; every read and write goes through getSettings, which then returns a stub.
	 */
	private SNTableSettings _settings;
	private SNComponentObserver _observer;
	/**
	 * Created only when setModel gets an observer; removeSelectionListener and
	 * restoreSelectionListener detach and reattach it around selections made in code.
	 */
	private ListSelectionListener _listener;
	private List<SNTableObserver> _snTableObservers;
	private MouseListener _tableHeaderFilterListener;
	private SafeColumnWidthResizeMouseMotionListener _colResizeMotionListener;
	/**
	 * Replaced on every setModel call, with the previous instance removed first so repeated calls
	 * do not leave it attached twice.
	 */
	private SummingSelectionListener _summingSelList;

	public SNTable() {
		initComponents();
		_snTableObservers = new ArrayList<SNTableObserver>();
		_renderers = new HashMap<String, TableCellRenderer>();
		// The body and footer have no JTableHeader; titles come from the header table's own
		// header, so the body and footer do not draw a second title row.
		_tbl.setTableHeader(null);	// Only use the header table for header
		_tblFooter.setTableHeader(null);
		// The header and body panes never show a horizontal scroll bar, so the footer's bar is the
		// one the user drags. It drives both other panes, and the equality checks skip setValue
		// when a pane already matches, so the two listeners do not keep pushing values back and
		// forth.
		footerScrollpane.getHorizontalScrollBar().addAdjustmentListener(new SafeAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent evt) {
				if (headerScrollpane.getHorizontalScrollBar().getValue() != evt.getValue()) {
					headerScrollpane.getHorizontalScrollBar().setValue(evt.getValue());
				}
				if (bodyScrollpane.getHorizontalScrollBar().getValue() != evt.getValue()) {
					bodyScrollpane.getHorizontalScrollBar().setValue(evt.getValue());
				}
			}
		}));
		// Body scrolling that does not come from the footer bar, such as keyboard navigation, is
		// copied to the footer, whose listener above then moves the header.
		bodyScrollpane.getHorizontalScrollBar().addAdjustmentListener(new SafeAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent evt) {
				if (footerScrollpane.getHorizontalScrollBar().getValue() != evt.getValue()) {
					footerScrollpane.getHorizontalScrollBar().setValue(evt.getValue());
				}
			}
		}));
		// One listener object handles both mouse motion and keys on the body.
		SNTableShiftMouseListener snTableShiftMouseListener = new SNTableShiftMouseListener(this);
		_tbl.addMouseMotionListener(snTableShiftMouseListener);
		SNTableHoverListener snTableHoverListener = new SNTableHoverListener(_tbl);
		_tbl.addMouseMotionListener(snTableHoverListener);
		_tbl.addMouseListener(snTableHoverListener);
		_tbl.addKeyListener(snTableShiftMouseListener);
		// On key release, Ctrl+C copies the selection. The context-menu key asks
		// PresentationBuilderFacade for the observer's right-click API result, passing the
		// observer's current value (only when an observer is set), the data source handle, the
		// selected column's name and the selected row's metadata. A non-null result is a list of
		// actions dispatched through ActionDispatcher.
		_tbl.addKeyListener(new SafeKeyListener(new KeyListener() {

			private Point _p;

			public void keyTyped(KeyEvent e) {
			}

			public void keyReleased(KeyEvent e) {
				if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_C) {
					copySelected();
				}
				if(e.getKeyCode() == KeyEvent.VK_CONTEXT_MENU) {
					int i = _tbl.getSelectedColumn();
					List args = new ArrayList();
					if(_observer!=null)
						args.add(_observer.getCurrentValue());
					args.add(((SNTableModel) _tbl.getModel()).getDataSource().getHandle());
					args.add(_tbl.getColumnName(i));									
					args.add(((SNTableModel) _tbl.getModel()).getRowMetadata(_tbl.getSelectedRow()));
					String api = null;
					if(_observer!=null)
						api = _observer.getRightClickApi();
					List result = (List) PresentationBuilderFacade.getInstance().getObject(api,args);
					
					
					if(result != null) {						
						// The pointer's screen position minus the table's screen origin gives
						// table coordinates; a pointer at (500,300) over a table at (400,200)
						// gives (100,100).
						_p = MouseInfo.getPointerInfo().getLocation(); //a bit different to a normal click
						_p.x -= _tbl.getLocationOnScreen().x;
						_p.y -= _tbl.getLocationOnScreen().y;
						// Context for the dispatched actions: they anchor at the pointer point,
						// refresh by making the model raise a data change, and get no menu or
						// layout.
						ActionObserver oo = new ActionObserver() {
							
							@Override
							public Point getClickPoint() {
								return _p;
							}

							@Override
							public void refresh() {
								((SNTableModel)_tbl.getModel()).raiseDataChanged();								
							}

							@Override
							public Component getComponent() {								
								return _tbl;
							}

							@Override
							public AAMenu getMenu() {
								return null;
							}

							@Override
							public SNLayout getSNLayout() {
								return null;
							}

							@Override
							public SNApplication getApplication() {
								return IMConsole.getContainer().getSelectedApplication();
							}														
							
						};
						ActionDispatcher ad = new ActionDispatcher(result,oo);
						ad.dispatch();
					}
				}

			}

			public void keyPressed(KeyEvent e) {
			}

		}));

		// Listen for sort requests etc
		JTableHeader th = _tblHeader.getTableHeader();

		// Slightly taller header row
		Dimension d = th.getPreferredSize();
		// The compound assignment truncates back to int, so a 20-pixel header becomes 30 and a
		// 21-pixel one becomes 31.
		d.height *= 1.5;
		th.setPreferredSize(d);

		// A bit of extra space in the header table row
		_tblHeader.setRowHeight(_tblHeader.getRowHeight() + 4);

		// Adjust the scrollpane appropriately
		d = headerScrollpane.getSize();
		// The pane fits the header plus one filter row, less 5 pixels; a 30-pixel header and a
		// 20-pixel row give a height of 45.
		d.height = th.getPreferredSize().height + _tblHeader.getRowHeight() - 5;
		headerScrollpane.setPreferredSize(d);

		// The extra scrollbar in the pnlScrollBar
		scrollbar.setModel(bodyScrollpane.getVerticalScrollBar().getModel());

		_tblHeader.setBackground(getBackground());

		// Replaces the four-column placeholder model from initComponents until setModel installs
		// the real header model.
		_tblHeader.setModel(new DefaultTableModel());

		th.addMouseListener(MouseListenerFactory.createSNTableHeaderSortListener(this));

		_tbl.setCellSelectionEnabled(true);
		_tbl.addMouseListener(MouseListenerFactory.createClickListener(this));
		
		
		// With this client property false, typing in a cell does not start an edit on its own;
		// startEditingCurrentCell opens the editor.
		_tbl.putClientProperty("JTable.autoStartsEdit", Boolean.FALSE);		

	}

	/**
	 * The map gives a renderer class name for each column name; addRenderers loads them.
	 */
	public SNTable(Map<String, String> renderers) {
		this();
		addRenderers(renderers);
	}

	/**
	 * Each class is loaded by name and built with its no-argument constructor. A class that fails
	 * to load, build or cast is skipped, so the map holds only working renderers.
	 * calculateMaxColumnWidth falls back to these by column name when a column has no renderer of
	 * its own.
	 */
	private void addRenderers(Map<String, String> renderers) {
		if (renderers == null || renderers.isEmpty()) {
			return;
		}
		for (String colName : renderers.keySet()) {
			String className = renderers.get(colName);
			TableCellRenderer rend = null;
			try {
				rend = (TableCellRenderer) Class.forName(className).newInstance();
			} catch (Exception e) {
				continue;
			}
			_renderers.put(colName, rend);
		}			
	}

	public void showBorder() {
		setBorder(new LineBorder(getBackground().darker()));
	}


	/**
	 * The stub ignores every setter and returns empty values, with an empty string for the sort
	 * column and order. A new stub is built on each call, so nothing written without real settings
	 * is kept.
	 */
	private SNTableSettings getSettings() {
		if (_settings != null) {
			return _settings;
		}
		return new SNTableSettings() {

			public void setSortParms(String colName, String ascending) {
			}

			public void setSNTableColumnWidths(Map<String, Long> snTableColWidths) {
			}

			public void setColMD(Map<String, List<String>> columnMetaData) {
			}

			public void setFilters(Map<String, String> filters) {
			}

			public void resetToDefaults() {
			}

			public String getSortOrder() {
				return "";
			}

			public String getSortColumn() {
				return "";
			}

			public Map<String, Long> getSNTableColumnWidths() {
				return new HashMap<String, Long>();
			}

			public Map<String, List<String>> getColMD() {
				return new HashMap<String, List<String>>();
			}

			public Map<String, String> getFilters() {
				return new HashMap<String, String>();
			}

		};
	}

	public void setStatusMessage(String message) {
		_statusMessage.setText(message);
	}

	/**
	 * The top row is the row under the visible rectangle's top-left corner, and the bottom row is
	 * the row under its bottom-right corner. When that corner lies below the last row, the row
	 * count is used instead. With 20-pixel rows and a view at y=200 of height 300, the pair is
	 * (10, 25); with 30 rows and a height of 500 it is (10, 30).
	 */
	public Pair<Integer,Integer> getVisibleRows(){
		Rectangle rect = _tbl.getVisibleRect();
		Point pt = rect.getLocation();
		int topRowIndex = _tbl.rowAtPoint(pt);
		pt.setLocation(rect.getX()+rect.getWidth(), rect.getY()+rect.getHeight());
		int bottomRowIndex = _tbl.rowAtPoint(pt);
		if(bottomRowIndex == -1){
			bottomRowIndex = _tbl.getRowCount();
		}
	
		return new Pair<>(topRowIndex, bottomRowIndex);
	}
	
	public void addSnTableObserver(SNTableObserver observer){
		_snTableObservers.add(observer);
	}
	
	public void removeSnTableObserver(SNTableObserver observer){
		_snTableObservers.remove(observer);
	}
	
	public int getFirstVisibleRow() {
		Pair<Integer,Integer> visibleRows = getVisibleRows();
		return visibleRows.getKey();
	}
	
	public int getLastVisibleRow() {
		Pair<Integer,Integer> visibleRows = getVisibleRows();
		return visibleRows.getValue();
	}
	
	public void setSelectionMessage(String message) {
		_selectionMessage.setText(message);
	}

	public AATable getHeaderTable() {
		return _tblHeader;
	}

	public AATable getFooterTable() {
		return _tblFooter;
	}

	public AATable getBodyTable() {
		return _tbl;
	}
	
	public TableModel getBodyTableModel() {
		return _tbl.getModel();
	}

	@Override
	public synchronized void addMouseListener(MouseListener ml) {
		_tbl.addMouseListener(ml);
	}

	/**
	 * Builds tab-separated text with rows separated by Utils.EOL, then puts it on the system
	 * clipboard. Every selected row is paired with every selected column, and both view indexes
	 * are passed straight to the model's getValueAt.
	 */
	public void copySelected() {
		int[] rows = _tbl.getSelectedRows();
		int[] cols = _tbl.getSelectedColumns();
		if (rows.length > MAX_COPY_ROWS) {
			String largeCopyMessage = Utils.localizeCaption("[frm.largecopywarning.msg]", rows.length);
			String largeCopyTitle = Utils.localizeCaption("[frm.largecopywarning.title]");
			if (JOptionPane.showConfirmDialog(this, largeCopyMessage, largeCopyTitle, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
				return;
			}
		}

		StringBuilder sbf = new StringBuilder();

		// Loop through the selected cells used for copying
		for (int rowCount = 0; rowCount < rows.length; rowCount++) {
			for (int colCount = 0; colCount < cols.length; colCount++) {
				// Strings are copied as they are. Maps give their "value" entry, or the map's text
				// when there is no such entry. Any other value, null included, becomes an empty
				// cell.
				Object value = _tbl.getModel().getValueAt(rows[rowCount], cols[colCount]);
				String valueStr = "";
				if(value instanceof String) { 
					valueStr = value.toString();
				} else if(value instanceof Map) {
					Map map = (Map)value;
					if(map.containsKey("value")) {
						valueStr = map.get("value").toString();
					} else {
						valueStr = value.toString();
					}
				}
				// Only a value that is all one HTML block, such as "<html><b>5</b></html>", has
				// its tags stripped, here to "5"; because "." does not match line breaks, HTML
				// spread over several lines is kept as is.
				if(valueStr.matches("<html>.*</html>")){
					valueStr = valueStr.replaceAll("<[^>]*>", "");
				}
				sbf.append(valueStr);
				if (colCount < cols.length - 1) {
					sbf.append("\t");
				}
			}
			if (rowCount < rows.length - 1) {
				sbf.append(Utils.EOL);
			}
		}

		// Copy to clipboard
		StringSelection stsel = new StringSelection(sbf.toString());
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stsel, null);
	}

	/**
	 * This is the difference between the two ends from getVisibleRows, for example 25 - 10 = 15.
	 */
	public int getVisibleRowCount() {
		Pair<Integer,Integer> rows = getVisibleRows();
		return rows.getValue()-rows.getKey();
	}

	public SNComponentObserver getObserver() {
		return _observer;
	}

	public String getId() {
		return _id;
	}
	
	public String getSelectedKey() {
		return getSelectedKey(_tbl.getSelectedRow());
	}
	
	// searches for the selected key base on the model or table metadata
	public String getSelectedKey(int row) {
		if (row < 0) {
			return null;
		}
		
		String key = null;
		
		//Handle the key column or key column name
		Object mdObject = ((SNTableModel) _tbl.getModel()).getRowMetadata(row);
		Map<String, Object> mdMap = (Map<String, Object>) mdObject;
		if(mdMap != null) {
			key = (String) mdMap.get("key");
		}
		// If the key column is found but its cell has no "value", the key is still null here and
		// the single-column and "Name" fallbacks below are tried.
		if (key == null) {
			Map md = ((SNTableModel) _tbl.getModel()).getTableMetadata();
			if(md != null) {
				String keyColumnName = (String)md.get("key");
				for(int i=0; i<_tbl.getColumnCount(); i++) {
					String currentColumnName = _tbl.getColumnName(i);
					if(currentColumnName.equals(keyColumnName)) {
						Object valueObject = _tbl.getValueAt(row, i);
						@SuppressWarnings("unchecked")
						Map<String, Object> valueMap = (Map<String, Object>) valueObject;
						key = (String) valueMap.get("value");
					}
				}
			}
		}
		
		//If the table has just the one column then return that
		if(key == null) {
			if(_tbl.getColumnCount() == 1) {
				Object valueObject = _tbl.getValueAt(row, 0);
				@SuppressWarnings("unchecked")
				Map<String, Object> valueMap = (Map<String, Object>) valueObject;
				key = (String) valueMap.get("value");
			} else {
				//We should return the name column if present
				for(int i=0; i<_tbl.getColumnCount(); i++) {
					String currentColumnName = _tbl.getColumnName(i);
					if(currentColumnName.equalsIgnoreCase("Name")) {
						Object valueObject = _tbl.getValueAt(row, i);
						@SuppressWarnings("unchecked")
						Map<String, Object> valueMap = (Map<String, Object>) valueObject;
						key = (String) valueMap.get("value");
					}
				}
			}
		}				
		return key;
	}
	
	// searches for a value to return as a label in the single or "Name" column
	public String getSelectedLabel(int row) {
		// Uses the same single-column or "Name" column rules as getSelectedKey but reads each cell
		// map's "label" entry; with neither present the result is null.
		if (row < 0) {
			return null;
		}
		
		String lbl = null;
		
		//If the table has just the one column then return that
		if(_tbl.getColumnCount() == 1) {
			Object valueObject = _tbl.getValueAt(row, 0);
			@SuppressWarnings("unchecked")
			Map<String, Object> valueMap = (Map<String, Object>) valueObject;
			lbl = (String) valueMap.get("label");
		} else {
			//We should return the name column if present
			for(int i=0; i<_tbl.getColumnCount(); i++) {
				String currentColumnName = _tbl.getColumnName(i);
				if(currentColumnName.equalsIgnoreCase("Name")) {
					Object valueObject = _tbl.getValueAt(row, i);
					@SuppressWarnings("unchecked")
					Map<String, Object> valueMap = (Map<String, Object>) valueObject;
					lbl = (String) valueMap.get("label");
				}
			}
		}
		return lbl;
	}
	
	public String getSelectedLabel() {
		return getSelectedLabel(_tbl.getSelectedRow());
	}
	
	/**
	 * The list holds one entry per selected row, in selection order, and may hold nulls.
	 */
	public List<String> getSelectedKeys() {
		List<String> result = new ArrayList<String>();
		int[] rows = _tbl.getSelectedRows();
		for (int i = 0; i < rows.length; i++) {
			result.add(getSelectedKey(rows[i]));
		}
		return result;
	}
	
	/**
	 * For each selected row, a one-entry map from the row's key to a map of its metadata ("md")
	 * and label ("label"); a null key is allowed since HashMap accepts it.
	 */
	public List<Map<String,Map<String,Object>>> getSelected() {
		List<Map<String,Map<String,Object>>> result = new ArrayList<Map<String,Map<String,Object>>>();
		int[] rows = _tbl.getSelectedRows();
		for (int i = 0; i < rows.length; i++) {
			Map<String,Map<String,Object>> entry = new HashMap<String,Map<String,Object>>();
			Map<String,Object> rowdata = new HashMap<String,Object>();			
			rowdata.put("md", getModel().getRowMetadata(rows[i]));
			rowdata.put("label", getSelectedLabel(rows[i]));
			entry.put(getSelectedKey(rows[i]), rowdata);
			result.add(entry);
		}
		return result;
	}
	
	public List<String> getSelectedLabels() {
		List<String> result = new ArrayList<String>();
		int[] rows = _tbl.getSelectedRows();
		for (int i = 0; i < rows.length; i++) {
			result.add(getSelectedLabel(rows[i]));
		}
		return result;
	}

	/**
	 * Pairs each displayed column name with the preferred width of the header column at the same
	 * position, so the model's displayed names and the header columns must line up one to one.
	 */
	public void updateColumnWidthUserPreferences() {
		Map<String, Long> colWidthMap = new HashMap<String, Long>();
		List<String> columnNames = ((SNTableModel) _tbl.getModel()).getDisplayedColumnNames();
		for (int cnt = 0; cnt < columnNames.size(); cnt++) {
			colWidthMap.put(columnNames.get(cnt), (long) _tblHeader.getColumnModel().getColumn(cnt).getPreferredWidth());
		}
		getSettings().setSNTableColumnWidths(colWidthMap);
	}

	/**
	 * An empty list means no widths are stored, and setColumnWidths then measures the content
	 * instead. Otherwise the list has one width per displayed column, with 150 for any column
	 * missing from the stored map; for stored {A:80} and columns [A, B] it returns [80, 150].
	 */
	public List<Integer> getColumnWidthsFromUserPreferences() {
		List<Integer> result = new ArrayList<Integer>();
		Map<String, Long> colWidthPrefs = getSettings().getSNTableColumnWidths();
		if (colWidthPrefs != null && !colWidthPrefs.isEmpty()) {
			List<String> columnNames = ((SNTableModel) _tbl.getModel()).getDisplayedColumnNames();
			for (int cnt = 0; cnt < columnNames.size(); cnt++) {
				Long colWidth = colWidthPrefs.get(columnNames.get(cnt));
				if (colWidth == null) {
					colWidth = 150L;
				}
				result.add(cnt, colWidth.intValue());
			}
		}
		return result;
	}

	public boolean isSingleSelection() {
		return _singleSelection;
	}

	/**
	 * Only does anything in list mode, where whole rows are selected, one at a time or in several
	 * ranges; otherwise the cell selection enabled in the constructor stays.
	 */
	private void setListBehaviour(boolean singleSelection) {
		if (_isListBehaviour) {
			_tbl.setAutoResizeMode(getAutoResizeMode());
			_tblHeader.setAutoResizeMode(getAutoResizeMode());
			_tblFooter.setAutoResizeMode(getAutoResizeMode());
			_tbl.setCellSelectionEnabled(true);
			_tbl.setColumnSelectionAllowed(false);
			_tbl.setRowSelectionAllowed(true);
			if (singleSelection) {
				_tbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			} else {
				_tbl.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			}
		}
	}

	/**
	 * The header model is built over the body model with the current filters, and the footer model
	 * is registered as a listener on the body model so it follows body changes. The footer pane is
	 * added only outside list mode.
	 */
	private void setModels(SNTableModel tableModel) {
		_tbl.setModel(tableModel);
		_tblHeader.setModel(new SNTableHeaderModel(tableModel, getSettings().getFilters()));
		SNTableFooterModel footerModel = new SNTableFooterModel(tableModel);
		tableModel.addTableModelListener(footerModel);
		_tblFooter.setModel(footerModel);

		if (!_isListBehaviour) {
			pnlTable.add(footerScrollpane, BorderLayout.SOUTH);
		}		
	}

	/**
	 * The steps run in order while the panes are hidden: store state, install models, apply list
	 * behaviour, reattach selection listeners, install the header renderer and the editors, then
	 * run initialiseModel. After that, the row height used for wheel scrolling is taken from the
	 * new renderers and the header resize listener is swapped. With a null observer, no selection
	 * listener is added.
	 */
	public void setModel(SNTableModel tableModel, SNComponentObserver observer, SNTableSettings settings, boolean listBehaviour, boolean editable, boolean singleSelection) {
		_id = tableModel.getId();
		_observer = observer;
		_singleSelection = singleSelection;
		_isListBehaviour = listBehaviour;
		_settings = settings;
		setVisible(false);
		setModels(tableModel);
		setListBehaviour(singleSelection);
		if (observer != null) {
			if (_listener != null) {
				removeSelectionListener();
			}
			_listener = ListSelectionListenerFactory.createSNTableSelectionListener(this);
			_tbl.getSelectionModel().addListSelectionListener(_listener);
			_tbl.getColumnModel().getSelectionModel().addListSelectionListener(_listener);
		}
		
		// The summing listener is attached whether or not there is an observer.
		if (_summingSelList != null) {
			_tbl.getSelectionModel().removeListSelectionListener(_summingSelList);
			_tbl.getColumnModel().getSelectionModel().removeListSelectionListener(_summingSelList);
		}
		_summingSelList = new SummingSelectionListener(this, 1024);
		_tbl.getSelectionModel().addListSelectionListener(_summingSelList);
		_tbl.getColumnModel().getSelectionModel().addListSelectionListener(_summingSelList);
		
		scrollbar.setModel(bodyScrollpane.getVerticalScrollBar().getModel());
		JTableHeader th = _tblHeader.getTableHeader();
		// The header renderer is built from the root frame's Graphics.
		th.setDefaultRenderer(TableCellRendererFactory.createSNTableHeaderRenderer(Utils.getRootFrame().getGraphics(), this));
		th.setReorderingAllowed(false);

		// set editors
		_tableCellEditor = TableCellEditorFactory.createSNTableCellEditor(this);
		_tbl.setDefaultEditor(String.class, _tableCellEditor);
		_tableHeaderCellEditor = TableCellEditorFactory.createSNTableHeaderCellEditor(this);
		_tblHeader.setDefaultEditor(String.class, _tableHeaderCellEditor);
		initialiseModel(tableModel, editable);
		_bodyRowHeight = calculateBodyRowHeight();
		// On the first call the field is null, and AWT ignores removing a null listener.
		th.removeMouseMotionListener(_colResizeMotionListener);
		_colResizeMotionListener = MouseMotionAdapterFactory.createColumnWidthResizeMouseMotionListener(this);
		th.addMouseMotionListener(_colResizeMotionListener);
		setVisible(true);
	}

	/**
	 * Widths are set before the renderers loop; setColumnWidths sets a column's renderers before
	 * it measures that column, so the width fits the text as shown. The filter listener is removed
	 * before being re-added so repeated resets keep exactly one.
	 */
	private void initialiseModel(SNTableModel tableModel, boolean editable) {
		setColumnWidths();
		((SNTableModel) _tbl.getModel()).setEditable(editable);
		_tblHeader.removeMouseListener(_tableHeaderFilterListener);
		_tableHeaderFilterListener = MouseListenerFactory.createSNTableHeaderFilterListener(this);
		_tblHeader.addMouseListener(_tableHeaderFilterListener);
		// The preferred size is set back to 700 by 450 each time a model is initialised.
		setPreferredSize(new Dimension(700, 450));
		// Column counts of the body, header and footer are taken to be equal. Each header column
		// gets listeners that pass its property changes, such as width, on to the matching body
		// and footer columns.
		for (int colCount = 0; colCount < _tbl.getColumnModel().getColumnCount(); colCount++) {
			TableColumn tc = _tblHeader.getColumnModel().getColumn(colCount);
			tc.addPropertyChangeListener(PropertyChangeListenerFactory.createColumnHeaderPropertyChangeListener(this, tc, _tbl));
			tc.addPropertyChangeListener(PropertyChangeListenerFactory.createColumnHeaderPropertyChangeListener(this, tc, _tblFooter));
			setColumnRenders(colCount);
		}
		// A fatal error hides the whole panel, a reset rebuilds the model, and a data change
		// refreshes the status text.
		tableModel.addSNTableModelListener(new SNTableModelListener() {
			public void fatal() {
				handleFatalError();
			}
			public void reset() {				
				resetModel();
			}
			public void dataChanged() {
				setStatusMessage(SNTable.this.getModel().getStatusMessage());
			}
		});
		setStatusMessage(getModel().getStatusMessage());
	}

	/**
	 * The body and footer columns get the same kind of cell renderer, and the header's filter row
	 * gets the header cell renderer.
	 */
	private void setColumnRenders(int colCount) {
		_tbl.getColumnModel().getColumn(colCount).setCellRenderer(TableCellRendererFactory.createSNTableCellRenderer(this));
		_tblHeader.getColumnModel().getColumn(colCount).setCellRenderer(TableCellRendererFactory.createSNTableHeaderCellRenderer(this));
		_tblFooter.getColumnModel().getColumn(colCount).setCellRenderer(TableCellRendererFactory.createSNTableCellRenderer(this));
	}

	/**
	 * Outside list mode, stored widths are applied to all three tables; when none are stored, each
	 * column is measured after its renderers are set. The header's own header is then sized to the
	 * header table. In list mode with more than one column, only column 0 is measured and its
	 * minimum, maximum and preferred widths are all set to that value, so auto-resizing spreads
	 * the space over the other columns until componentShown lifts the pin. A single column in list
	 * mode is left to auto-resize.
	 */
	private void setColumnWidths() {
		if (!_isListBehaviour) {
			List<Integer> colWidthPrefs = getColumnWidthsFromUserPreferences();
			if (!colWidthPrefs.isEmpty()) {
				for (int colCount = 0; colCount < _tbl.getColumnModel().getColumnCount(); colCount++) {
					_tbl.getColumnModel().getColumn(colCount).setPreferredWidth(colWidthPrefs.get(colCount));
					_tblHeader.getColumnModel().getColumn(colCount).setPreferredWidth(colWidthPrefs.get(colCount));
					_tblFooter.getColumnModel().getColumn(colCount).setPreferredWidth(colWidthPrefs.get(colCount));
					setColumnRenders(colCount);
				}
			} else {
				for (int colCount = 0; colCount < _tbl.getColumnModel().getColumnCount(); colCount++) {
					setColumnRenders(colCount);
					colWidthPrefs.add(colCount, setColumnWidth(colCount));
				}
			}
			_tblHeader.getTableHeader().setPreferredSize(_tblHeader.getPreferredSize());
		} else {
			if (_tbl.getColumnCount() > 1) {
				_unFixColWidthsRequired = true;
				setColumnRenders(0);
				int w = setColumnWidth(0);
				TableColumn tc = _tbl.getColumnModel().getColumn(0);
				tc.setMinWidth(w);
				tc.setMaxWidth(w);
				tc.setPreferredWidth(w);
				tc = _tblHeader.getColumnModel().getColumn(0);
				tc.setMinWidth(w);
				tc.setMaxWidth(w);
				tc.setPreferredWidth(w);
				tc = _tblFooter.getColumnModel().getColumn(0);
				tc.setMinWidth(w);
				tc.setMaxWidth(w);
				tc.setPreferredWidth(w);
			}
		}
	}

	/**
	 * Returns 20 for an empty table. Otherwise it returns the tallest preferred height from each
	 * column's renderer drawing row 0 as selected and focused, so only the first row is measured.
	 */
	private int calculateBodyRowHeight() {
		if (_tbl.getRowCount() == 0) {
			return 20;
		}

		// Define the height by checking how big the the default renderers will make the cells.
		int rowHeight = 0;
		for (int colCount = 0; colCount < _tbl.getColumnCount(); colCount++) {
			TableCellRenderer tableCellRenderer = _tbl.getColumnModel().getColumn(colCount).getCellRenderer();
			Object value = _tbl.getValueAt(0, colCount);
			Component c = tableCellRenderer.getTableCellRendererComponent(_tbl, value, true, true, 0, colCount);
			Dimension d = c.getPreferredSize();
			if (d.height > rowHeight) {
				rowHeight = d.height;
			}
		}
		return rowHeight;
	}

	/**
	 * set the width to try and exactly contain entire contents
	 */
	public int setColumnWidth(int col) {
		SNTableModel tm = (SNTableModel) _tbl.getModel();
		TableColumn tc = _tbl.getColumnModel().getColumn(col);
		TableColumn h = _tblHeader.getColumnModel().getColumn(col);
		TableColumn f = _tblFooter.getColumnModel().getColumn(col);

		// work out the minimum width given the title
		int width = 0;
		if (_tblHeader.getTableHeader().getDefaultRenderer() != null) {
			if (_tblHeader.getTableHeader().getDefaultRenderer() instanceof SafeSNTableHeaderRenderer) {
				width = ((SafeSNTableHeaderRenderer) _tblHeader.getTableHeader().getDefaultRenderer()).getHeaderWidth(tm.getColumnName(col));
			}
		}
		// Work out width from the header table row
		width = calculateMaxColumnWidth(0, col, _tblHeader, width);

		// widen to fit the body values
		Integer[] rowIndexes = tm.getRowIndexes();
		for (int i = 0; i < rowIndexes.length; i++) {
			width = calculateMaxColumnWidth(rowIndexes[i], col, _tbl, width);
		}

		// set the width for the footer as well
		width = calculateMaxColumnWidth(0, col, _tblFooter, width);
		tc.setPreferredWidth(width);
		h.setPreferredWidth(width);
		f.setPreferredWidth(width);
		return width;
	}

	/**
	 * The last visible row is the row at the viewport's bottom edge minus one, so a partly shown
	 * bottom row does not count; when that gives below 0, the last row is used. The first row is
	 * taken 8 pixels below the top. With 20-pixel rows, a scroll value of 100 and a 200-pixel
	 * viewport, rows 5 to 14 count as visible.
	 */
	private boolean rowIsVisible(int row) {
		int lastVisible = _tbl.rowAtPoint(new Point(0, bodyScrollpane.getVerticalScrollBar().getValue() + bodyScrollpane.getViewport().getExtentSize().height)) - 1;
		if(lastVisible<0) {
			lastVisible = _tbl.getRowCount() - 1;
		}
		int firstVisible = _tbl.rowAtPoint(new Point(0, bodyScrollpane.getVerticalScrollBar().getValue() + 8));
		return (row>=firstVisible && row <=lastVisible);
	}

	//Set current Key	
	public void setRowHighlighted(String key) {

		// Does nothing unless single selection is on and rows exist. The first row whose key
		// matches is selected across all columns and scrolled to its top (row × row height) when
		// it is not visible. When no row matches, row 0 is selected without scrolling.
		if (isEmpty() || !_singleSelection) {
			return;
		}		
		SNTableModel model = (SNTableModel) _tbl.getModel();
		Integer[] rowIndexes = model.getRowIndexes();			
		for (int i = 0; i < rowIndexes.length; i++) {
			if(model.getColumnCount() >= 1 && key.equals(getSelectedKey(rowIndexes[i]))) {
				_tbl.setRowSelectionInterval(rowIndexes[i], rowIndexes[i]);
				if (!rowIsVisible(rowIndexes[i])) {
					bodyScrollpane.getVerticalScrollBar().setValue(rowIndexes[i] * _tbl.getRowHeight());
				}
				_tbl.setColumnSelectionInterval(0, _tbl.getColumnCount() - 1);				
				return;
			}
		}		

		//Row not found: select the first row
		if(_tbl.getModel().getRowCount() > 0) {
			_tbl.setRowSelectionInterval(0, 0);
			_tbl.setColumnSelectionInterval(0, _tbl.getColumnCount() - 1);
		}
	}

	// When suppressEvents is set the selection listener is not notified and the view is not scrolled
	public void setRowHighlighted(int row, boolean suppressEvents) {
		// The row must be within the table. Scrolling assumes equal row heights. Only the observer
		// listener is detached, so the summing listener still sees the change.
		if (!_singleSelection) {
			return;
		}
		if (isEmpty()) {
			return;
		}

		if(suppressEvents) {
			removeSelectionListener();
		} else {
			bodyScrollpane.getVerticalScrollBar().setValue(row * _tbl.getRowHeight());
		}
		
		_tbl.setRowSelectionInterval(row, row);
		_tbl.setColumnSelectionInterval(0, _tbl.getColumnCount() - 1);
		
		if(suppressEvents) {
			restoreSelectionListener();
		}
	}
	
	public void setRowHighlighted(int row) {
		setRowHighlighted(row, false);
	}

	/*
	 * Widens the given width to fit the rendered value of a single cell
	 */
	private int calculateMaxColumnWidth(int row, int col, AATable tbl, int width) {
		TableCellRenderer tableCellRenderer = tbl.getColumnModel().getColumn(col).getCellRenderer();
		Object value = tbl.getValueAt(row, col);
		if (tableCellRenderer == null) {

			if(_renderers.containsKey(getModel().getColumnName(col))) {
				tableCellRenderer = _renderers.get(getModel().getColumnName(col));
			} else {
				tableCellRenderer = tbl.getDefaultRenderer(Object.class);
			}
		}

		if (tableCellRenderer != null) {
			Component c = tableCellRenderer.getTableCellRendererComponent(tbl, value, true, true, row, col);
			Dimension d = c.getPreferredSize();
			int tmpWidth = d.width + tbl.getIntercellSpacing().width + 5;
			if (tmpWidth > width) {
				width = tmpWidth;
			}
		}

		return width;
	}

	public SNTableModel getModel() {
		return ((SNTableModel) _tbl.getModel());
	}

	public void setFilters(Map<String, String> filters) {
		getSettings().setFilters(filters);
		raiseFilterChanged();
	}

	public Map<String, String> getFilters() {
		return getSettings().getFilters();
	}
	
	/**
	 * When no observer is registered, finishedFilterEdit rebuilds the model itself.
	 */
	private void raiseFilterChanged() {
		for(SNTableObserver observer : _snTableObservers) {
			observer.filterChanged();
		}		
	}

	public Object getSortColumn() {
		return getSettings().getSortColumn();
	}

	public String getSortOrder() {
		return getSettings().getSortOrder();
	}

	public void setSortParms(String colName, String ascending) {
		getSettings().setSortParms(colName, ascending);
	}

	public boolean isEmpty() {
		return (_tbl.getModel().getRowCount() <= 0);
	}

	public ListSelectionModel getSelectionModel() {
		return _tbl.getSelectionModel();
	}
	
	public boolean getRowSelectionAllowed() {
		return _tbl.getRowSelectionAllowed();
	}
	
	public TableColumnModel getColumnModel() {
		return _tbl.getColumnModel();
	}
	
	/**
	 * Returns the position of the first displayed column whose name is equal to the given one, or
	 * -1 when there is none.
	 */
	public int getColIndex(String columnName) {		
		List<String> displayedColumns = getModel().getDisplayedColumnNames();
		int i=0;
		for(String col: displayedColumns) {
			if(col.equals(columnName)) {
				return i;
			}
			i++;
		}
		return -1;
	}
	
	public boolean getColumnSelectionAllowed() {
		return _tbl.getColumnSelectionAllowed();
	}	

	/**
	 * Delegates to the header resize listener installed by setModel.
	 */
	public int getColIndexToResize() {
		return _colResizeMotionListener.getColIndexToResize();
	}
	

	/**
	 * Builds the layout. pnlTable holds the header (north) and body (center), and setModels adds
	 * the footer (south). A side panel (east) holds the shared scroll bar between two disabled
	 * buttons. A status panel (south) holds a separator, the status text and, on the right, the
	 * selection text.
	 */
	private void initComponents() {
		pnlTable = new AAPanel();
		headerScrollpane = new JScrollPane();
		bodyScrollpane = new JScrollPane();
		_tbl = new AATable() {
			private static final long serialVersionUID = 1L;
			private AffineTransform rotation = null;
			private Font rotatedFont;
			private Composite _alpha_composite = AlphaComposite.getInstance(
	                AlphaComposite.SRC_ATOP, 0.1f);
			
			{	
				// The rotation and the 20-point rotated font are made once, from the font the
				// table has when it is built.
				rotation = AffineTransform.getRotateInstance(Math.toRadians(315));
				rotatedFont = getFont().deriveFont(20f).deriveFont(rotation); 
			}		
			
			@Override
			public void paint(Graphics g) {
				// The normal table is painted first, and the watermark from the SNTable's model is
				// drawn over it when the model has one.
				super.paint(g);
				
				// Paint the watermark if there is one
				if(getModel()!=null) {
					SNTableModel tableModel = SNTable.this.getModel();
					if(tableModel.getWatermark() != null) {
						
						paintWatermark((Graphics2D)g, tableModel.getWatermark());
					}
				}		
			}	
			
			// The height used is capped at the screen height so the tiling loops stay bounded for
			// very tall tables. An "img:" watermark is drawn as an icon at 10% alpha,
			// right-aligned and vertically centred. An icon taller than the table is scaled to the
			// table height with its aspect kept: a 200×400 icon in a 300-pixel table is drawn 150
			// wide. Any other text is drawn rotated in translucent red.
			private void paintWatermark(Graphics2D g, String watermark) {
				if(g==null) {
					return;
				}
				
				Dimension d = getSize();
				
				if(d.height>Toolkit.getDefaultToolkit().getScreenSize().height){
					d.height = Toolkit.getDefaultToolkit().getScreenSize().height;
				}
								
				if(d!=null) {
					if(watermark.startsWith("img:")) {
						String resource = watermark.substring(watermark.indexOf(':')+1);
						ImageIcon ii = IMConsole.getResourceFacade().getIcon(resource);
						if(ii!=null) {
							int imgX = this.getWidth()-ii.getIconWidth();
							int imgY = this.getHeight()/2-ii.getIconHeight()/2;
							g.setComposite(_alpha_composite);
							
							if(ii.getIconHeight() > this.getHeight()) {
								double ratio = (double)this.getHeight() /(double)ii.getIconHeight();
								int newWidth = (int) (ratio * ii.getIconWidth());
								imgX = this.getWidth()-newWidth; 
								g.drawImage(ii.getImage(), imgX, 0, newWidth, this.getHeight(), null);
							} else {						
								g.drawImage(ii.getImage(), imgX, imgY, null);
							}
						}
					} else {
						g.setFont(rotatedFont);
						GraphicsUtils.setPreferredAliasingMode(g);							
						g.setColor(new Color(255, 0, 0, 80));

						// Each newline-separated part is wrapped by words: a line is emitted once
						// its buffer, with trailing spaces, goes past 50 characters, so lines can
						// run past 50.
						String[] parts = watermark.split("\n");
						List<String> lines = new ArrayList<String>();
						for(String part:parts) {
							String[] words = part.split(" ");
							StringBuilder sb = new StringBuilder();
							for(String word:words) {
								sb.append(word).append(" ");
								if(sb.length()>50) {
									lines.add(sb.toString());
									sb = new StringBuilder();
								}
							}
							if(sb.length()>0) {
								lines.add(sb.toString());
							}
						}						
						
						int x = 30;
						while(x<d.width) {
							int y = 200;
							while(y<d.height) { 						
								for(int i=0; i<lines.size(); i++) {
									g.drawString(lines.get(i), x, y+(i*30));
								}						
								y+=400; //Repeat further down the table
							}
							x+=400;
						}
					}
				}
				
			}
		};
		_tblHeader = new AATable() {
	            private static final long serialVersionUID = 5554148200129452370L;

				@Override
	            protected JTableHeader createDefaultTableHeader() {
	                // The header tooltip shows the filter error for the column under the mouse, or
	                // the SNTable's own tooltip when that column has none.
	                return new JTableHeader(columnModel) {
						private static final long serialVersionUID = -6841599796367061224L;
						@Override
	                    public String getToolTipText(MouseEvent e) {
	                        java.awt.Point p = e.getPoint();
	                        int index = columnModel.getColumnIndexAtX(p.x);
	                        String columnName = getModel().getColumnName(index);
	                        String toolTipText = SNTable.this.getModel().getFilterError(columnName);	                        
							if(toolTipText == null) {
								toolTipText = SNTable.this.getToolTipText();							
							}							
							return toolTipText;	                        
	                    }
	                };
	            }
		};
		_tblFooter = new AATable();
		// Shared by the panel and all three tables, so the first of them to be shown lifts the
		// list-mode pin on column 0 (minimum 0, maximum 10000) and keeps the measured preferred
		// width as the starting width.
		ComponentAdapter componentListener = new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent e) {
				if (_unFixColWidthsRequired) {
					TableColumn tc = _tbl.getColumnModel().getColumn(0);
					tc.setMinWidth(0);
					tc.setMaxWidth(10000);
					tc = _tblHeader.getColumnModel().getColumn(0);
					tc.setMinWidth(0);
					tc.setMaxWidth(10000);											
					tc = _tblFooter.getColumnModel().getColumn(0);
					tc.setMinWidth(0);
					tc.setMaxWidth(10000);					

					_unFixColWidthsRequired = false;
				}

			}
		};
		addComponentListener(componentListener);
		_tbl.addComponentListener(componentListener);
		_tblHeader.addComponentListener(componentListener);
		_tblFooter.addComponentListener(componentListener);

		_tbl.setOpaque(false);
		footerScrollpane = new JScrollPane();
		pnlScrollBar = new AAPanel();

		pnlScrollBar.setLayout(new BorderLayout());

		AAButton btnUp = new AAButton();
		btnUp.setBorder(new EmptyBorder(0, 0, 0, 0));
		btnUp.setPreferredSize(new Dimension(18, 18));
		btnUp.setEnabled(false);
		pnlScrollBar.add(btnUp, BorderLayout.NORTH);

		AAButton btnDown = new AAButton();
		btnDown.setBorder(new EmptyBorder(0, 0, 0, 0));
		btnDown.setPreferredSize(new Dimension(18, 18));
		btnDown.setEnabled(false);
		pnlScrollBar.add(btnDown, BorderLayout.SOUTH);

		scrollbar = new JScrollBar();
		scrollbar.setBlockIncrement(140);
		scrollbar.setUnitIncrement(14);

		setLayout(new BorderLayout());

		pnlTable.setLayout(new BorderLayout());

		headerScrollpane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		// The header and body never show scroll bars; the footer's horizontal bar and the side
		// scroll bar are the ones on screen.
		headerScrollpane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		headerScrollpane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		headerScrollpane.setEnabled(false);
		headerScrollpane.setMaximumSize(new Dimension(32767, 38));
		headerScrollpane.setMinimumSize(new Dimension(24, 38));
		headerScrollpane.setPreferredSize(new Dimension(4, 38));

		_tblHeader.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		// Placeholder model, replaced in the constructor and again by setModels.
		_tblHeader.setModel(new DefaultTableModel(
				new Object [][] {
						{null, null, null, null}
				},
				new String [] {
						"Title 1", "Title 2", "Title 3", "Title 4"
				}
		));
		_tblHeader.setAutoResizeMode(getAutoResizeMode()); 
		_tblHeader.setAutoscrolls(false);
		_tblHeader.setFocusable(false);
		_tblHeader.setRowSelectionAllowed(false);
		headerScrollpane.setViewportView(_tblHeader);

		pnlTable.add(headerScrollpane, BorderLayout.NORTH);

		bodyScrollpane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		bodyScrollpane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		bodyScrollpane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		bodyScrollpane.addMouseWheelListener(new MouseWheelListener() {
			public void mouseWheelMoved(MouseWheelEvent e) {
				bodyScrollpaneMouseWheelMoved(e);
			}
		});

		_tbl.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		_tbl.setAutoResizeMode(getAutoResizeMode());
		_tbl.setRowSelectionAllowed(false);
		bodyScrollpane.setViewportView(_tbl);

		pnlTable.add(bodyScrollpane, BorderLayout.CENTER);

		footerScrollpane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		footerScrollpane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		footerScrollpane.setPreferredSize(new Dimension(452, 40));

		_tblFooter.setBackground(UIManager.getDefaults().getColor("TableHeader.background"));
		_tblFooter.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		_tblFooter.setAutoResizeMode(getAutoResizeMode());
		_tblFooter.setAutoscrolls(false);
		_tblFooter.setRowSelectionAllowed(false);
		_tblFooter.setShowHorizontalLines(false);
		footerScrollpane.setViewportView(_tblFooter);

		add(pnlTable, BorderLayout.CENTER);

		pnlScrollBar.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		pnlScrollBar.add(scrollbar, BorderLayout.CENTER);

		AAPanel pnlStatus = new AAPanel();
		pnlStatus.setLayout(new BorderLayout());
		add(pnlStatus,BorderLayout.SOUTH);
		
		_separator = new JSeparator();
		pnlStatus.add(_separator, BorderLayout.NORTH);
		AAPanel pnlLabels = new AAPanel();
		pnlLabels.setLayout(new BorderLayout());
		pnlStatus.add(pnlLabels);
		_statusMessage = new AALabel();
		_statusMessage.setBorder(new EmptyBorder(0, 5, 0, 0));
		pnlLabels.add(_statusMessage);
		_selectionMessage = new AALabel();
		_selectionMessage.setBorder(new EmptyBorder(0, 5, 0, 0));
		pnlLabels.add(_selectionMessage,BorderLayout.EAST);
		add(pnlScrollBar, BorderLayout.EAST);
	}

	/**
	 * List mode stretches all columns to fill the width. Otherwise columns keep their own widths
	 * and scroll horizontally. Before setModel the flag is false, so the tables start with
	 * resizing off.
	 */
	private int getAutoResizeMode() {
		if(_isListBehaviour) { 
			return JTable.AUTO_RESIZE_ALL_COLUMNS;
		}
		return JTable.AUTO_RESIZE_OFF; 
	}

	/**
	 * Moves the body by scroll amount × row height × rotation; an amount of 3, a height of 20 and
	 * a rotation of 1 move 60 pixels down, and the scroll bar keeps the value within its range.
	 */
	private void bodyScrollpaneMouseWheelMoved(MouseWheelEvent e) {
		int nRepeat = e.getScrollAmount() * _bodyRowHeight;
		int dir = e.getWheelRotation();
		int i = bodyScrollpane.getVerticalScrollBar().getValue();
		i += (nRepeat * dir);
		bodyScrollpane.getVerticalScrollBar().setValue(i);
	}

	/**
	 * Shows a modal column chooser with all labels and the displayed labels, or all labels when
	 * none are displayed. On OK with save-as-default set, the hidden and displayed labels are
	 * mapped back to column names and stored as "hidecolumns" and "columnorder". Any OK rebuilds
	 * the model.
	 */
	public void preferences() {
		List<String> allColumnDisplayLabels = ((SNTableModel)_tbl.getModel()).getAllColumnDisplayLabels();
		List<String> displayedColDisplayLabels = ((SNTableModel)_tbl.getModel()).getDisplayedColumnDisplayLabels();
		if(displayedColDisplayLabels==null || displayedColDisplayLabels.isEmpty()) {
			displayedColDisplayLabels = allColumnDisplayLabels;
		}
		ColumnSelector frm = new ColumnSelector(Utils.getParentFrame(this));
		frm.setSaveAsDefaultEnabled(false);	
		frm.setAllColumnLabels(allColumnDisplayLabels);
		frm.setDisplayedColumnLabels(displayedColDisplayLabels);
		frm.setModal(true);
		frm.setVisible(true);
		if(frm.okPressed()) {							 
			if (frm.getSaveAsDefault()) {				
				List<String> displayColumnLabels = frm.getHiddenColumns();
				List<String> displayColumnNames = new ArrayList<String>();
				for(String displayColumnLabel : displayColumnLabels) {
					displayColumnNames.add(((SNTableModel)_tbl.getModel()).getNameFromDisplayLabel(displayColumnLabel));
				}
				
				Map<String, List<String>> colMD = new HashMap<String, List<String>>();
				colMD.put("hidecolumns", displayColumnNames);
				displayColumnLabels = frm.getDisplayedColumns();
				List<String> displaycols = new ArrayList<String>();
				for(String displayColumnLabel : displayColumnLabels) {
					displaycols.add(((SNTableModel)_tbl.getModel()).getNameFromDisplayLabel(displayColumnLabel));
				}
				colMD.put("columnorder", displaycols);
				getSettings().setColMD(colMD);
			}			
			resetModel();
		}
	}

	public void exportTable() {
		JFileChooser fileChooser = new JFileChooser(); 
		fileChooser.setCurrentDirectory(GlobalPreferences.getLastSaveAsFolder());    		
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		// One file filter per export flavour map: "flavor" names it, "extensions" defaults to
		// ".txt", and "label" defaults to the flavour name. Without flavours, the chooser has no
		// filter, since the accept-all filter is turned off.
		List<Map<String, Object>> exports = getModel().getExportFlavours();
		for(Map<String, Object> m : exports == null ? new ArrayList<Map<String, Object>>() : exports) {
			String flavour = (String)m.get("flavor");
			String[] extensions = new String[] {".txt"};
			String label = flavour;
			if(m.containsKey("extensions")) {
				List<String> exts = (List<String>)m.get("extensions");
				extensions = exts.toArray(new String[]{});
			}
			if(m.containsKey("label")) {
				label = (String)m.get("label");
			}
			fileChooser.addChoosableFileFilter(new FlavorFileFilter(flavour, label, extensions));
		}			
		fileChooser.setAcceptAllFileFilterUsed(false);

		int returnVal = fileChooser.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			// The flavour falls back to "Text" unless a flavour filter was chosen, in which case
			// that filter also adjusts the file name's extension.
			FileFilter ff = fileChooser.getFileFilter();
			String flavor = "Text";
			String name = fileChooser.getSelectedFile().getAbsolutePath();			
			if(ff instanceof FlavorFileFilter) {
				FlavorFileFilter filter = (FlavorFileFilter)ff;
				flavor = filter.getFlavor();
				name = filter.fixFileExtension(name);
			}
			
			// Render the table data in the chosen flavor; the export form writes the result out
			SNTableDataSource ds = getModel().getDataSource();
			// The facade call renders the data source in the chosen flavour and returns the handle
			// of the result, which ExportForm then writes to the chosen file.
			long handle = ((Long)PresentationBuilderFacade.getInstance().getObject("writerenderedfile",flavor,ds.getHandle())).longValue();
			
			SNFileDataSource dataSource = new SNFileDataSource(getModel().getDataSource().getHandle(), "export", handle);
			
			new ExportForm(Utils.getRootFrame()).export(name, dataSource);    			
			GlobalPreferences.setLastSaveAsFolder(new File(name).getParentFile());    			    			
		} 
	}

	/**
	 * The settings are reset first so that the rebuilt model starts from the defaults.
	 */
	public void resetToDefaults() {
		getSettings().resetToDefaults();
		clearModelPreferences();
	}
	
	/**
	 * Rebuilds over the same data source with the same editable flag, using setModels and
	 * initialiseModel rather than setModel, so the observer, selection listeners, editors and
	 * header renderer stay. Failing to clear the data source is only logged. Row 0 is then
	 * selected with listeners active, and the wait cursor is cleared.
	 */
	public void resetModel() {
		IMConsole.getContainer().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		setVisible(false);
		SNTableModel currentTableModel = (SNTableModel) _tbl.getModel();
		boolean editable = currentTableModel.isEditable();
		SNTableDataSource dataSource = currentTableModel.getDataSource();
		try {
			dataSource.clearContents();
		} catch(Exception e) {
			System.err.println("Could not clear contents of datasource");
		}
		SNTableModel newTableModel = new SNTableModel(getId(), dataSource);
		setModels(newTableModel);
		initialiseModel(newTableModel, editable);
		setVisible(true);
		if(getModel().getRowCount()>0) {
			setRowHighlighted(0);
		}
		IMConsole.getContainer().setCursor(null);
	}


	/**
	 * Hides only the panes, scroll bar, separator and footer, so the panel and its status labels
	 * stay; handleFatalError calls the superclass to hide the whole panel.
	 */
	@Override
	public void setVisible(boolean aFlag) {
		headerScrollpane.setVisible(aFlag);
		bodyScrollpane.setVisible(aFlag);
		footerScrollpane.setVisible(aFlag);
		scrollbar.setVisible(aFlag);
		_separator.setVisible(aFlag);
		_tblFooter.setVisible(aFlag);
	}



	/**
	 * Like resetModel, but it clears the model's contents rather than the data source, leaves the
	 * cursor and visibility alone, and relies on setRowHighlighted doing nothing when there are no
	 * rows.
	 */
	void clearModelPreferences() {
		SNTableModel tableModel = (SNTableModel) _tbl.getModel();
		boolean editable = tableModel.isEditable();
		tableModel.clearContents();
		SNTableDataSource dataSource = tableModel.getDataSource();
		SNTableModel newTableModel = new SNTableModel(getId(), dataSource);
		setModels(newTableModel);
		initialiseModel(newTableModel, editable);
		setRowHighlighted(0);
	}

	public void clearModel() {
		// Only the models are replaced; widths, renderers and model listeners from initialiseModel
		// are not set up again.
		SNTableModel newTableModel = new SNTableModel(getId(), null);
		setModels(newTableModel);
	}

	public void dispose() {
		TableModel model = _tbl.getModel();
		if(model!=null && model instanceof SNTableModel) {
			((SNTableModel)model).dispose();
		}
	}
	
	public void setFiltersEditable(boolean b) {
		_tableHeaderCellEditor.setFiltersEditable(b);		
	}

	/**
	 * Each value is matched to the first equal entry of column 0 and added to the current
	 * selection without clearing it; values not found are skipped. The observer listener is
	 * detached meanwhile.
	 */
	public void setSelections(List<String> selectedValues) {
		if(selectedValues == null || selectedValues.isEmpty()) {
			return;
		}

		removeSelectionListener();
		List<String> rowKeys = ((SNTableModel)_tbl.getModel()).getColumnAsList(0); // Assume the key column is 0
		for(String selectedValue : selectedValues) {
			int index = rowKeys.indexOf(selectedValue);
			if(index>=0) {
				_tbl.getSelectionModel().addSelectionInterval(index, index);
			}
		}	
		restoreSelectionListener();
	}

	private void removeSelectionListener() {
		_tbl.getSelectionModel().removeListSelectionListener(_listener);
		_tbl.getColumnModel().getSelectionModel().removeListSelectionListener(_listener);
	}

	private void restoreSelectionListener() {
		_tbl.getSelectionModel().addListSelectionListener(_listener);
		_tbl.getColumnModel().getSelectionModel().addListSelectionListener(_listener);
	}

	public SafeSNTableHeadercellEditor getHeaderCellEditor() {
		return _tableHeaderCellEditor;
	}

	/**
	 * Only in single selection mode. It edits the selected row and column, and editCellAt returns
	 * false when either is -1 or the cell can't be edited. A text editor gets the focus so typing
	 * goes into it.
	 */
	public boolean startEditingCurrentCell() {
		if(_singleSelection) {
			int row = _tbl.getSelectedRow();
			int col = _tbl.getSelectedColumn();
			boolean result = _tbl.editCellAt(row, col);
			Component editor = _tbl.getEditorComponent();
			if(editor instanceof JTextComponent) {
				((JTextComponent)editor).requestFocusInWindow();
			}
			return result;
		}
		return false;					
	}

	public void stopEditingCurrentCell() {
		// Acts on the body's String editor, which exists only after setModel.
		if(_tableCellEditor != null) {
			_tableCellEditor.stopCellEditing();
		}
	}

	public void cancelEditingCurrentCell() {
		if(_tableCellEditor != null) {
			_tableCellEditor.cancelCellEditing();
		}
	}

	public void updateDataSource(String dataSourceHandle) {
		getModel().setHandle(dataSourceHandle);
	}

	public Component getEditorComponent() {
		return _tbl.getEditorComponent();
	}

	public Map<String, TableCellRenderer> getRenderers() {
		return _renderers;
	}

	/**
	 * Replaces the whole renderer map instead of merging into it.
	 */
	public void setRenderer(Map<String, String> renderers) {
		_renderers = new HashMap<String, TableCellRenderer>();
		addRenderers(renderers);		
	}

	public void setRowSelectionAllowed(boolean b) {
		_tbl.setRowSelectionAllowed(b);
	}
	
	private void handleFatalError() {
		SNTable.super.setVisible(false);
	}
	
	/**
	 * Item names are matched exactly, case included; an unknown name does nothing.
	 */
	public void performMenuAction(String itemName) {
		if(itemName.equals("SaveAs")) {
			exportTable();
		} else if(itemName.equals("Copy")) {
			copySelected();
		} else if(itemName.equals("Preferences")) {
			preferences();
		} else if(itemName.equals("Reset")) {
			resetToDefaults();
		}
	}
	
	/**
	 * Saving and copying are offered only when there are rows, and column preferences and reset
	 * only when the model has a data source.
	 */
	public boolean interestedInMenuAction(String itemName) {
		if(itemName.equals("SaveAs")) {
			return getModel().getRowCount()>0;
		}
		if(itemName.equals("Copy")) {
			return getModel().getRowCount()>0;
		}
		if(itemName.equals("Preferences")) {
			return getModel()!= null && getModel().getDataSource()!=null;
		}
		if(itemName.equals("Reset")) {
			return getModel()!= null && getModel().getDataSource()!=null;
		}
		return false;
	}
	
	/**
	 * Each non-empty filter cell in the header row becomes a filter keyed by the body model's
	 * column name at the same index. The filters are stored and observers are told; with no
	 * observers, resetModel reloads the data and also clears the wait cursor set here.
	 */
	public void finishedFilterEdit() {
		IMConsole.getContainer().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		Map<String,String> filters = new HashMap<String,String>();
		for(int i=0; i<_tblHeader.getColumnCount(); i++) {
			String value = (String)_tblHeader.getValueAt(0, i);
			if(value != null && !value.equals("")) {
				filters.put(getModel().getColumnName(i), value);
			}
		}
		setFilters(filters);
		if(_snTableObservers.isEmpty()) {
			resetModel();
		}		
	}
}
