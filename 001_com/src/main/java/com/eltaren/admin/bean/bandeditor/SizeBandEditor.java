/*
 * A Swing panel for editing an ordered list of size bands, each a named, coloured span of bytes,
 * followed by a fixed remainder row that covers everything above the last band. setValue must run
 * first: it builds the inner table model, fills it and makes the panel visible, and until then the
 * model is null. Selecting a row copies its values into the form below the table. The add, apply,
 * remove and move actions change the model, which recomputes each band's cumulative lower and
 * upper byte bounds and fires a whole-table change event. Because that event clears the JTable
 * selection, each action that changes the model re-selects a row afterwards.
 */
package com.eltaren.admin.bean.bandeditor;

import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.antialias.AATable;
import com.eltaren.admin.bean.Button;
import com.eltaren.admin.bean.NumbersOnlyTextInput;
import com.eltaren.admin.bean.SingleSelector;
import com.eltaren.admin.bean.SpeechBubble;
import com.eltaren.admin.bean.TextInput;
import com.eltaren.admin.bean.colorpicker.ColorPickerBean;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.listeners.action.SafeActionListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class SizeBandEditor extends AAPanel
{
	
	private static final long serialVersionUID = -4435589161184487570L;

	/**
	 * Created by setValue and null before that, so every button and selection handler depends on
	 * setValue having run.
	 */
	private SizeBandTableModel model;

	private AATable bandsTable;

	private final Button addButton;
	
	private final Button editButton;
	
	private final Button removeButton;
	
	private final Button upButton;
	
	private final Button downButton;
	
	private final TextInput txtBandName;
	
	private final NumbersOnlyTextInput txtBandSize;
	
	private final SingleSelector sizeUnitSelector;
	
	
	private final ColorPickerBean bandColorPicker;
	
	protected long byteDivisor;
	
	/**
	 * Localized unit captions indexed by SizeUnit ordinal; the order they are added in must match
	 * the enum order B, KB, MB, GB, TB, PB.
	 */
	private List<String> translatedSizeUnitNames;
	
	
	
	public SizeBandEditor() 
	{
		setLayout(new BorderLayout());
		// Stays hidden until setValue supplies data and shows the panel.
		setVisible(false);
		
		bandsTable = new AATable();
		bandsTable.setColumnSelectionAllowed(false);
		bandsTable.setRowSelectionAllowed(true);
		bandsTable.getTableHeader().setReorderingAllowed(false);
		// Single selection, so every handler works from the one index returned by getSelectedRow.
		bandsTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		addButton = new Button("");
		addButton.setIcon(IMConsole.getResourceFacade().getIcon("Icons/16x16/navigate_plus.png"));
		
		editButton = new Button(Utils.localizeCaption("[btn.apply.changes]"));
		
		removeButton = new Button("");
		removeButton.setIcon(IMConsole.getResourceFacade().getIcon("Icons/16x16/navigate_minus.png"));
		
		upButton = new Button("");
		upButton.setIcon(IMConsole.getResourceFacade().getIcon("Icons/16x16/arrow_up_blue.png"));
		
		downButton = new Button("");
		downButton.setIcon(IMConsole.getResourceFacade().getIcon("Icons/16x16/arrow_down_blue.png"));

		addButton.addActionListener(new SafeActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newBand();
			}
		}));
		
		editButton.addActionListener(new SafeActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				applyChanges();
			}
		}));
				
		removeButton.addActionListener(new SafeActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removeBand();
			}
		}));
		
		upButton.addActionListener(new SafeActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveBandUp();
			}
		}));
		
		downButton.addActionListener(new SafeActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveBandDown();
			}
		}));
		
		// Fires on every selection change, including the clear that JTable performs on a
		// whole-table model event.
		bandsTable.getSelectionModel().addListSelectionListener(new ListSelectionListener(){

			public void valueChanged(ListSelectionEvent e) {
				tableSelectionChanged();
			}} );
		
		
		
		// Five grid rows for four buttons leave one empty cell below them.
		GridLayout layout = new GridLayout(5, 0);
		AAPanel addRemovePanel = new AAPanel(layout);
		addRemovePanel.add(addButton);
		addRemovePanel.add(removeButton);
		addRemovePanel.add(upButton);
		addRemovePanel.add(downButton);
		
		JScrollPane scrollPane = new JScrollPane(bandsTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setPreferredSize(new Dimension(600, 200));
		
		translatedSizeUnitNames = new ArrayList<String>();
		
		translatedSizeUnitNames.add(Utils.localizeCaption("[lbl.sizeband.byte]"));
		translatedSizeUnitNames.add(Utils.localizeCaption("[lbl.sizeband.kilobyte]"));
		translatedSizeUnitNames.add(Utils.localizeCaption("[lbl.sizeband.megabyte]"));
		translatedSizeUnitNames.add(Utils.localizeCaption("[lbl.sizeband.gigabyte]"));
		translatedSizeUnitNames.add(Utils.localizeCaption("[lbl.sizeband.terabyte]"));
		translatedSizeUnitNames.add(Utils.localizeCaption("[lbl.sizeband.petabyte]"));
				
		AAPanel panel = new AAPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(scrollPane);
		panel.add(addRemovePanel);
		add(panel, BorderLayout.CENTER);
		
		bandColorPicker = new ColorPickerBean();
		bandColorPicker.setMinimumSize(new Dimension(100,0));
		bandColorPicker.setValue(Color.black);
		
		sizeUnitSelector = new SingleSelector(false, null);
		sizeUnitSelector.setItems(translatedSizeUnitNames);
		// The default unit index comes from the enum ordinal, which lines up with
		// translatedSizeUnitNames.
		sizeUnitSelector.setSelectedIndex(SizeUnit.MB.ordinal());
		sizeUnitSelector.setPreferredSize(new Dimension(5,2));
		
		AAPanel bandDefinitionPanel = new AAPanel();
		
		GroupLayout groupLayout = new GroupLayout(bandDefinitionPanel);
		bandDefinitionPanel.setLayout(groupLayout);
		
		
		add(bandDefinitionPanel, BorderLayout.SOUTH);
		
		AALabel label = new AALabel(Utils.localizeCaption("[lbl.name]"));
		AALabel label_1 = new AALabel(Utils.localizeCaption("[lbl.size]"));
		AALabel label_2 = new AALabel(Utils.localizeCaption("[lbl.color]"));
		txtBandSize = new NumbersOnlyTextInput();
		txtBandName = new TextInput(null, 0);
		
		txtBandName.setPreferredSize(new Dimension(200, 23));
		
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(GroupLayout.LEADING)
				.add(groupLayout.createSequentialGroup()
					.addContainerGap()
					.add(groupLayout.createParallelGroup(GroupLayout.LEADING)
						.add(label_1)
						.add(label)
						.add(label_2))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(groupLayout.createParallelGroup(GroupLayout.LEADING, false)
						.add(bandColorPicker)
						.add(groupLayout.createSequentialGroup()
							.add(groupLayout.createParallelGroup(GroupLayout.LEADING, false)
								.add(groupLayout.createSequentialGroup()
									.add(txtBandSize, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.add(sizeUnitSelector))
								.add(txtBandName, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE))
							.add(54, 54, 54)
							.add(editButton)))
					.add(51, 51, 51))
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(GroupLayout.LEADING)
				.add(groupLayout.createSequentialGroup()
					.add(groupLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(label)
						.add(txtBandName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.add(groupLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(label_1)
						.add(txtBandSize, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(editButton)
						.add(sizeUnitSelector))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(groupLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(label_2)
						.add(bandColorPicker)))
		);
		
	}
	
	/**
	 * Appends a band with a free default name and selects it; the selection listener then loads it
	 * into the form.
	 */
	private void newBand() {		
		model.addBlankBand();
		// Minus two because the last row is always the remainder and the new band sits just above
		// it, e.g. with 3 bands there are 4 rows and the new band is row 2.
		int lastBand = bandsTable.getRowCount() - 2;
		bandsTable.setRowSelectionInterval(lastBand, lastBand);
		ensureTableRowVisible(lastBand);		
	}
		
	/**
	 * The selection stays at the same index, which now shows the following band or the remainder
	 * row, e.g. removing row 1 from A, B, remainder leaves A, remainder and selects the remainder
	 * at row 1.
	 */
	private void removeBand() {
		int selectedIndex = bandsTable.getSelectedRow();		
		model.removeBand(selectedIndex);
	
		// Steps back one row if the old index would fall past the end of the shorter table.
		if ( selectedIndex > model.getRowCount() - 1)
			bandsTable.setRowSelectionInterval(selectedIndex - 1, selectedIndex - 1);
		else 
			bandsTable.setRowSelectionInterval(selectedIndex, selectedIndex);

	}
	
	
	/**
	 * Writes the form back into the model for the selected row; the remainder row takes only a
	 * name and colour because its size fields are disabled, while a band needs both a valid name
	 * and a valid size.
	 */
	private void applyChanges(){
		
		int selectedIndex = bandsTable.getSelectedRow();
				
		if ( selectedIndex == bandsTable.getRowCount()-1 ){
			// Passing the current name lets the remainder keep its own name without counting as a
			// duplicate.
			if ( validateBandName( model.getRemainderName() ) ){
				
				String newRemainderName = txtBandName.getValue().trim();
				Color newRemainderColor = bandColorPicker.getValue();
				
				model.setRemainderName(newRemainderName);
				model.setRemainderColor(newRemainderColor);

			}
		}	else {
			SizeBand selectedBand = model.getBandAtRow(selectedIndex);
			
			if ( validateBandName( selectedBand.getName() ) && validateBandSize() ){
				String bandName = txtBandName.getValue().trim();
				// Parsing cannot fail here because validateBandSize already rejected empty,
				// non-numeric, out-of-range and zero input.
				Long bandSize = Long.parseLong(txtBandSize.getValue());
				// The selector index maps to the unit by ordinal, matching the order of
				// translatedSizeUnitNames.
				SizeUnit bandSizeUnits = SizeUnit.values()[sizeUnitSelector.getSelectedIndex()];
				Color bandColor = bandColorPicker.getValue();
				
				model.editBand(selectedIndex, bandName, bandColor, bandSize, bandSizeUnits);
			}
		}
		// Re-selects the row because the model's whole-table event makes JTable clear its
		// selection; the re-selection also reloads the form with the stored values.
		bandsTable.setRowSelectionInterval(selectedIndex, selectedIndex);
	}
	
	
	/**
	 * Moves the selected band one row up; row 0 is left unchanged.
	 */
	private void moveBandUp() {
		int oldIndex = bandsTable.getSelectedRow();
		int newIndex = oldIndex - 1;
	
		if ( oldIndex > 0 ) {
			model.moveBand(oldIndex, newIndex);
			bandsTable.setRowSelectionInterval(newIndex, newIndex);
			ensureTableRowVisible(newIndex);
		}		
	}

	/**
	 * Moves the selected band one row down; the remainder row at index rowCount - 1 is excluded,
	 * and the selection handler disables this button on the last band so the remainder stays last.
	 */
	private void moveBandDown() {
		int oldIndex = bandsTable.getSelectedRow();
		int newIndex = oldIndex + 1;
		
		
		if ( oldIndex < bandsTable.getRowCount()-1 ) {
			model.moveBand(oldIndex, newIndex);
			bandsTable.setRowSelectionInterval(newIndex, newIndex);
			ensureTableRowVisible(newIndex);
		}
	}
	
	/**
	 * Loads the selected row into the form and sets which controls apply to it.
	 */
	private void tableSelectionChanged() {
		

		// Everything is enabled first so that a state set for the remainder row does not carry
		// over to the next selection.
		txtBandSize.setEnabled(true);
		sizeUnitSelector.setEnabled(true);
		upButton.setEnabled(true);
		downButton.setEnabled(true);
		removeButton.setEnabled(true);
		editButton.setEnabled(true);
		
		
		int selectedIndex = bandsTable.getSelectedRow();
		
		// Index -1 occurs when the selection is cleared, for example after a model change event;
		// the form then keeps its previous values.
		if ( selectedIndex != -1 ) {
			
			// The remainder row has no size and cannot be moved or removed, so only the name,
			// colour and apply button stay active.
			if ( selectedIndex == bandsTable.getRowCount()-1){
				String remainderName = model.getRemainderName();
				Color remainderColor = model.getRemainderColor();
				
				txtBandName.setValue(remainderName);
				bandColorPicker.setValue(remainderColor);

				
				txtBandSize.setEnabled(false);
				sizeUnitSelector.setEnabled(false);
				upButton.setEnabled(false);
				downButton.setEnabled(false);
				removeButton.setEnabled(false);
			} else {
				SizeBand bandAtRow = model.getBandAtRow(selectedIndex);
				txtBandName.setValue(bandAtRow.getName());
				txtBandSize.setValue(bandAtRow.getQuantity() + "");
				sizeUnitSelector.setValue( getTranslatedNameForSizeUnit( bandAtRow.getUnit() ));
				bandColorPicker.setValue( bandAtRow.getColor() );
				
				// The last band cannot move down because the remainder must stay last, and the
				// first band cannot move up.
				if ( selectedIndex == bandsTable.getRowCount() - 2){
					downButton.setEnabled(false);
				} else if (selectedIndex == 0){
					upButton.setEnabled(false);
				}
			}
			
		}	
	}
	
	/**
	 * Checks the trimmed name in txtBandName: it must not be blank and must not match, ignoring
	 * case, any band name or the remainder name unless it equals existingName, so a row may keep
	 * or re-case its own name, e.g. renaming Small to small passes.
	 */
	private boolean validateBandName(String existingName){
				
		String newName = txtBandName.getValue().trim();
		
		if ( newName.trim().equals("")){
			new SpeechBubble(txtBandName, Utils.localizeCaption("[error.no.band.name]"));
			return false;
		} else if ( model.hasBandName(newName) && !newName.equalsIgnoreCase(existingName)){
			new SpeechBubble(txtBandName, Utils.localizeCaption("[error.duplicate.band.name]")); 
			return false;
		}
		
		return true;
	}
	
	/**
	 * Rejects an empty field, text that Long.parseLong cannot read (including values past the long
	 * range) and zero, each with its own localized caption on a SpeechBubble at the size field.
	 */
	private boolean validateBandSize(){
		if ( txtBandSize.getValue().equals("") ){
			new SpeechBubble(txtBandSize, Utils.localizeCaption("[error.no.band.size]"));
			return false;
		} else {
			
			try {
				Long size = Long.valueOf(Long.parseLong(txtBandSize.getValue()));
									
				if ( size == 0 ) {
					new SpeechBubble(txtBandSize, Utils.localizeCaption("[error.zero.band.size]"));
					return false;
				}
				
			} catch ( NumberFormatException nfe){
				new SpeechBubble(txtBandSize, Utils.localizeCaption("[error.invalid.band.size]"));
				return false;
			}
			
		}
		
		return true;
	}
	
	/**
	 * Scrolls the viewport so that the row's first cell, including cell spacing, is in view.
	 */
	private void ensureTableRowVisible(int row){
		Rectangle rect = bandsTable.getCellRect(row, 0, true);
		bandsTable.scrollRectToVisible(rect);
	}
	
	/******************************************************************************
	 *	Public methods
	 ******************************************************************************/
	public void setValue(List<SizeBand> bands, String remainderName, Color remainderColor, long kilobyte){
		
		// Each call builds a fresh model from the given bands, remainder name and colour, and
		// kilobyte value (the factor between adjacent units, e.g. 1024), replacing any earlier
		// data.
		model = new SizeBandTableModel(kilobyte);
		bandsTable.setModel(model);
		
		// Renderers are set per column of this model: columns 1 to 3 hold text sizes and bounds,
		// and column 4 holds a Color drawn by ColorCellRenderer.
		bandsTable.getColumnModel().getColumn(1).setCellRenderer( new RightAlignRenderer() );
		bandsTable.getColumnModel().getColumn(2).setCellRenderer( new RightAlignRenderer() );
		bandsTable.getColumnModel().getColumn(3).setCellRenderer( new RightAlignRenderer() );
		bandsTable.getColumnModel().getColumn(4).setCellRenderer( new ColorCellRenderer());
		
		// The remainder name is set before the bands are added because addBand throws on any name
		// equal, ignoring case, to an existing band or to the remainder, so the given bands must
		// be unique in that sense.
		model.setRemainderColor(remainderColor);
		model.setRemainderName(remainderName);
		
		
		for ( SizeBand band : bands ){
			model.addBand(band);
		}
		
		// Row 0 always exists because the remainder row is present even with no bands; selecting
		// it fills the form.
		bandsTable.setRowSelectionInterval(0, 0);
		
		setVisible(true);
	}
	
	public List<SizeBand> getBands(){
		// Returns a new list, so the caller cannot reorder the model's own list; the SizeBand
		// objects themselves are immutable.
		return new ArrayList<SizeBand>( model.getBands() ); 
	}
	
	public String getRemainderName(){
		return model.getRemainderName();
	}
	
	public Color getRemainderColor(){
		return model.getRemainderColor();
	}	
	
	
	
	/**
	 * Looks up the caption by ordinal; the model uses it for cell text and the selection handler
	 * uses it to set the unit selector.
	 */
	public String getTranslatedNameForSizeUnit(SizeUnit sizeUnit){
		return translatedSizeUnitNames.get(sizeUnit.ordinal());
	}	
	
	/**
	 * Table model with one row per band plus a final remainder row; it keeps cumulative byte
	 * bounds in parallel lists that are rebuilt after each band change, and it notifies listeners
	 * with a whole-table event.
	 */
	private class SizeBandTableModel implements TableModel {
		
		List<SizeBand> bands = new ArrayList<SizeBand>();
		
		String[] columnNames = {Utils.localizeCaption("[lbl.name]"), Utils.localizeCaption("[lbl.size]"), Utils.localizeCaption("[lbl.lower.bound]"), Utils.localizeCaption("[lbl.upper.bound]"), Utils.localizeCaption("[lbl.color]")};
		
		/**
		 * Sizes and bounds are returned as formatted strings, hence the String columns; only the
		 * colour column has its own type.
		 */
		Class[] columnClasses = { String.class, String.class, String.class, String.class, Color.class };
		
		/**
		 * Parallel to bands: index i holds the start and end of band i in bytes, rebuilt by
		 * refreshBandRangeValues.
		 */
		List<Long> bandLowerBounds;
		List<Long> bandUpperBounds;
		
		/**
		 * Powers of the kilobyte value, used as thresholds when choosing a display unit, e.g.
		 * kilobyte 1024 gives a megabyte of 1048576.
		 */
		long kilobyte;
		long megabyte;
		long gigabyte;
		long terabyte;
		long petabyte;
		
		
		List<TableModelListener> listeners = new ArrayList<TableModelListener>();	
		
		String remainderName; 
		
		Color remainderColor;
		
		public SizeBandTableModel(long kilo){
			bandLowerBounds = new ArrayList<Long>();
			bandUpperBounds = new ArrayList<Long>();
			kilobyte = kilo;
			megabyte = kilobyte * kilobyte;
			gigabyte = kilobyte * kilobyte * kilobyte;
			terabyte = kilobyte * kilobyte * kilobyte * kilobyte;
			petabyte = kilobyte * kilobyte * kilobyte * kilobyte * kilobyte;

			// Defaults until setValue overwrites them with the caller's remainder settings.
			remainderName = "Remainder";
			remainderColor = Color.BLACK;
		}
		
		public void addTableModelListener(TableModelListener l) {
			listeners.add(l);
		}

		public Class<?> getColumnClass(int columnIndex) {
			return columnClasses[columnIndex];
		}


		public int getColumnCount() {
			return columnClasses.length;
		}


		public String getColumnName(int columnIndex) {
			return columnNames[columnIndex];
		}

		public int getRowCount() {
			// Plus one for the remainder row, which is always last.
			return bands.size() + 1; 
		}

		/**
		 * The last row is the remainder; every other row reads band rowIndex and its precomputed
		 * bounds.
		 */
		public Object getValueAt(int rowIndex, int columnIndex) {
			switch(columnIndex){
			case 0:	
				if ( rowIndex == getRowCount() - 1 ) {
					return remainderName;
				} else {
					return bands.get(rowIndex).getName();
				}
			case 1:
				if ( rowIndex == getRowCount() - 1 ) {
					// The remainder has no size or upper end, so these cells show a fixed marker
					// string.
					return "\u221E";
				} else {
					Long size = bands.get(rowIndex).getQuantity();
					String unitName = getTranslatedNameForSizeUnit( bands.get(rowIndex).getUnit() );
					return size + " " + unitName;
				}
			case 2:
				if ( rowIndex == getRowCount() - 1 ) {
					// With no bands the remainder starts at 0; otherwise it starts where the last
					// band ends.
					if ( getRowCount() == 1){
						return renderRangeValueAsString( 0L );
					} else {
						return renderRangeValueAsString( bandUpperBounds.get( rowIndex - 1 ) );
					}
				} else {
					return renderRangeValueAsString( bandLowerBounds.get( rowIndex ) );
				}
			case 3:
				if ( rowIndex == getRowCount() - 1 ) {
					return "\u221E";
				} else {
					return renderRangeValueAsString( bandUpperBounds.get( rowIndex ) );
				}
			case 4:
				if ( rowIndex == getRowCount() - 1 ) {
					return remainderColor;
				} else {
					return bands.get(rowIndex).getColor();
				}
			}
			// Reached only for a column index outside 0 to 4.
			return null;
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
			// No in-table editing, so JTable does not call setValueAt; changes come through the
			// form and applyChanges.
			return false;
		}

		public void removeTableModelListener(TableModelListener l) {
			listeners.remove(l);
		}

		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		
			throw new UnsupportedOperationException();
		}
		
		
		/** ********************************************************************************************
		 * 	Public methods for manipulating the model
		 **********************************************************************************************/
		public void addBlankBand(){
			// Picks the first unused name, for example the localized label, then the label with "
			// (1)", " (2)" and so on. The check ignores case and includes the remainder name.
			List<String> bandNames = new ArrayList<String>(); 
			for ( SizeBand band : bands ) bandNames.add( band.getName() );
			
			int count = 1;
			String nextBandName = Utils.localizeCaption("[lbl.new.band]");
			while ( hasBandName(nextBandName) ) {
				nextBandName = Utils.localizeCaption("[lbl.new.band]") + " (" + count + ")";
				count++;
			}
			
			// New bands default to 1 MB in black and go to the end of the list, just above the
			// remainder row.
			addBand( new SizeBand(nextBandName, 1L, SizeUnit.MB, Color.BLACK) );
			
		}
		
		public void addBand(SizeBand band){
			
			// Names must be unique ignoring case, and that includes the remainder name.
			if ( hasBandName( band.getName()) ) throw new RuntimeException("Band name already in use");
			
			bands.add(band);
 			refreshBandRangeValues();
			informTableChanged();
		}
		
		public void editBand(int index, String name, Color color, Long size, SizeUnit sizeUnit){
			
			// SizeBand has no setters, so the band is replaced by a new instance at the same
			// index.
			bands.remove(index);
			bands.add(index, new SizeBand( name, size, sizeUnit, color));
			
			refreshBandRangeValues();
			informTableChanged();
		}
		
		public void moveBand(int indexFrom, int indexTo){
			SizeBand theBand = bands.get(indexFrom);
			bands.remove(indexFrom);
			bands.add(indexTo, theBand);
			refreshBandRangeValues();
			informTableChanged();
		}
		
		public void removeBand(int index) {
			bands.remove(index);
			informTableChanged();
			refreshBandRangeValues();
		}
		
		public SizeBand getBandAtRow(int row){
			return bands.get(row);
		}
		
		public List<SizeBand> getBands(){
			// Returns the live list; the editor's getBands copies it.
			return bands;
		}
		
		/** ********************************************************************************************
		 * 	Helper methods
		 **********************************************************************************************/
		private void refreshBandRangeValues(){
			// Rebuilds both bound lists: each band starts where the previous one ends and spans
			// its quantity times its unit multiplier. With kilobyte 1024 and bands of 1 MB then
			// 500 KB, band 0 spans 0 to 1048576 and band 1 spans 1048576 to 1560576.
			bandLowerBounds.clear();
			bandUpperBounds.clear();
			
			long bandLowerBound = 0l;
			for ( SizeBand band : bands ) {
				SizeUnit unit = band.getUnit();
				long size = band.getQuantity();

				long multiplier = getMultiplierForUnits(unit);
			
				bandLowerBounds.add(bandLowerBound);
				
				long sizeInBytes = size * multiplier;			
				bandUpperBounds.add( bandLowerBound + sizeInBytes);
				bandLowerBound+=sizeInBytes;
			}
		}
		
		private long getMultiplierForUnits(SizeUnit unit){
			// The unit's ordinal is the exponent: B is kilobyte^0 = 1, KB is kilobyte^1 and MB is
			// kilobyte^2, e.g. 1024^2 = 1048576.
			return (long) Math.pow(kilobyte, unit.ordinal() ); 
		}
		
		/**
		 * Formats a byte count with two decimals in the largest unit that does not exceed it, with
		 * counts below one kilobyte (including 0) staying in bytes; e.g. with kilobyte 1024,
		 * 1560576 / 1048576 = 1.488... is shown as 1.49 followed by the megabyte caption.
		 */
		@SuppressWarnings("cast")
		private String renderRangeValueAsString(long bytes){
			
			// The pattern 0.00 always prints two decimals and at least one integer digit.
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			
			String sizeUnitName;
			long unitDivisor;
			
			if ( bytes < kilobyte ) {
				sizeUnitName = getTranslatedNameForSizeUnit(SizeUnit.B);
				unitDivisor = 1;
			} else if ( bytes < megabyte ){				
				sizeUnitName = getTranslatedNameForSizeUnit(SizeUnit.KB);
				unitDivisor = kilobyte;
			} else if ( bytes < gigabyte ){				
				sizeUnitName = getTranslatedNameForSizeUnit(SizeUnit.MB);
				unitDivisor = megabyte;
			} else if ( bytes < terabyte ){				
				sizeUnitName = getTranslatedNameForSizeUnit(SizeUnit.GB);
				unitDivisor = gigabyte;
			} else if ( bytes < petabyte ){				
				sizeUnitName = getTranslatedNameForSizeUnit(SizeUnit.TB);
				unitDivisor = terabyte;
			} else {
				// PB is the top unit, so anything at or above a petabyte is shown in PB even when
				// the quotient is large.
				sizeUnitName = getTranslatedNameForSizeUnit(SizeUnit.PB);		
				unitDivisor = petabyte;
			}
							
			return decimalFormat.format( (double)bytes / (double)unitDivisor ).toString() + " " + sizeUnitName;
		}
		
		private void informTableChanged() {
			// An event built from the source alone covers all rows and columns, so JTable repaints
			// everything and clears its selection.
			TableModelEvent evt = new TableModelEvent( this );
			for ( TableModelListener l : listeners ){
				l.tableChanged( evt );
			}
		}
		

		public String getRemainderName() {
			return remainderName;
		}

		public Color getRemainderColor() {
			return remainderColor;
		}
		
		public void setRemainderName(String remainderName){
			this.remainderName = remainderName;
			informTableChanged();
		}
		
		public void setRemainderColor(Color remainderColor){
			this.remainderColor = remainderColor;
			informTableChanged();
		}

		/**
		 * Compares, ignoring case, against every band and the remainder name; all entries are
		 * checked even after a match.
		 */
		public boolean hasBandName(String name){ 
			boolean hasName = false;
			
			for ( SizeBand band : bands){
				if ( band.getName().equalsIgnoreCase(name) ) hasName = true;
			}
			
			if ( remainderName.equalsIgnoreCase(name) ) hasName = true;
			
			return hasName;
		}
	}
	
}
