/*
 * A Swing panel for editing an ordered list of date bands, each a number of days, months or years,
 * stacked backwards in time from now. The list sits between a past remainder row and a future
 * remainder row. The inner table model owns the band list, recomputes every band's date bounds
 * whenever the list changes, and fires a whole-table change event. The buttons and the form under
 * the table call into the model, and each selection change copies the selected row back into the
 * form and enables only the controls that apply to it. setValue must run first, since it creates
 * the model; the getters then read the result back.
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
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class DateBandEditor extends AAPanel {
  
  private static final long serialVersionUID = -4435589161184487570L;

  /**
   * Read-only table model: row 0 is the past remainder, rows 1..n are the bands (table row r is
   * bands.get(r - 1)), and the last row is the future remainder; the two bound lists run parallel
   * to bands.
   */
  private class DateBandTableModel implements TableModel {
    
    List<DateBand> bands;
    String[] columnNames;
    Class[] columnClasses;
    List<TableModelListener> listeners;
    /**
     * After each refresh, index k holds the start and end date of bands.get(k).
     */
    List<Date> bandLowerBounds, bandUpperBounds;
    
    String pastRemainderName;
    Color pastRemainderColor;

    String futureRemainderName;
    Color futureRemainderColor;

    /**
     * Short date style in the default locale, used for every date bound shown in columns 2 and 3.
     */
    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
    
    public DateBandTableModel() {
      this.bands = new ArrayList<DateBand>();
      this.columnNames = new String[] { 
          Utils.localizeCaption("[lbl.name]"), 
          Utils.localizeCaption("[lbl.size]"),
          Utils.localizeCaption("[lbl.lower.bound]"), 
          Utils.localizeCaption("[lbl.upper.bound]"), 
          Utils.localizeCaption("[lbl.color]") };
      // Column 4 carries Color objects drawn by ColorCellRenderer; the other columns hold
      // preformatted strings.
      this.columnClasses = new Class[] { String.class, String.class, String.class, String.class, Color.class };
      this.listeners = new ArrayList<TableModelListener>();
      this.bandLowerBounds = new ArrayList<Date>();
      this.bandUpperBounds = new ArrayList<Date>();
      
      // The future remainder's name and colour stay null here and are filled in by setValue before
      // any band is added.
      pastRemainderName = "Remainder";
      pastRemainderColor = Color.BLACK;
    }

    public void addTableModelListener(TableModelListener listener) {
      this.listeners.add(listener);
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

    /**
     * One extra row for each remainder, so an empty band list still gives 2 rows.
     */
    public int getRowCount() {
      return bands.size() + 2;
    }

    /**
     * Row 0 and the last row go to the remainder helpers; any other row r reads bands.get(r - 1)
     * and the bounds at index r - 1.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
      
      if (rowIndex == 0) {
        return getPastRemainderCell(columnIndex);
      }
      
      if (rowIndex == getRowCount() - 1) {
        return getFutureRemainderCell(columnIndex);
      }
      
      switch (columnIndex) {
        
        case 0:
          return bands.get(rowIndex - 1).getName();

        case 1: {
          
          Long quantity = bands.get(rowIndex - 1).getQuantity();
          String unitName = getTranslatedNameForDateUnit(bands.get(rowIndex - 1).getUnit());
          // E.g. a band of 3 MONTH shows as 3 followed by the translated month caption from the
          // outer editor.
          return quantity + " " + unitName;
        }
          
        case 2:
          return dateFormat.format(bandLowerBounds.get(rowIndex - 1));

        case 3:
          return dateFormat.format(bandUpperBounds.get(rowIndex - 1));

        case 4:
          return bands.get(rowIndex - 1).getColor();
      }

      // Reached only for a column index outside 0..4.
      return null;
    }

    /**
     * The past remainder covers everything older than the oldest band: size shows as the infinity
     * sign, lower bound as 0, and its upper bound is the lower bound of bands.get(0), or today
     * when there are no bands.
     */
    private Object getPastRemainderCell(int columnIndex) {
      switch (columnIndex) {
        case 0:
          return pastRemainderName;
          
        case 1:
          return "\u221E";
          
        case 2:
          return "0";
          
        case 3:
          if (getRowCount() == 2) {
            // Today
            return dateFormat.format(new Date());
          }
          else {
            return dateFormat.format(bandLowerBounds.get(0));
          }
          
          
        case 4:
          return pastRemainderColor;
      }
      return null;
    }

    /**
     * The future remainder starts where the newest (last) band ends, which the refresh sets to the
     * current time, and has no upper bound.
     */
    private Object getFutureRemainderCell(int columnIndex) {
      switch (columnIndex) {
        case 0:
          return futureRemainderName;
          
        case 1:
          return "\u221E";
          
        case 4:
          return futureRemainderColor;
          
        case 2:
          if (getRowCount() == 2) {
            // Today
            return dateFormat.format(new Date());
          }
          else {
            // getRowCount() - 3 is the index of the last band, e.g. 4 bands give 6 rows and index
            // 3.
            return dateFormat.format(bandUpperBounds.get(getRowCount() - 3));
          }
          
        case 3:
          return "\u221E";
      }
      return null;
    }

    /**
     * No cell is editable in place; changes arrive through the form and editBand.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return false;
    }

    public void removeTableModelListener(TableModelListener listener) {
      this.listeners.remove(listener);
    }

    public void setValueAt(Object value, int rowIndex, int columnIndex) {
      // This table model does not accept mutations
      throw new UnsupportedOperationException();
    }

    /**
     * Picks the first free name by appending (1), (2), ... to the localized caption, e.g. when the
     * caption and caption (1) are both taken the band is named caption (2). The new band is 1 DAY,
     * black, appended after all others.
     */
    public void addBlankBand() {
      
      String blankBandName = Utils.localizeCaption("[lbl.new.band]");
      int i = 1;
      while (hasBandName(blankBandName)) {
        blankBandName = Utils.localizeCaption("[lbl.new.band]") + " (" + (i++) + ")";
      }
      
      this.addBand(new DateBand(blankBandName, 1L, DateUnit.DAY, Color.BLACK));
    }

    /**
     * A name already used by a band or either remainder, compared ignoring case, is rejected with
     * a RuntimeException. An appended band becomes the newest, so the bounds of all earlier bands
     * shift back by its length.
     */
    public void addBand(DateBand band) {
      
      if (hasBandName(band.getName())) {
        throw new RuntimeException("Band name already in use");
      }
      
      bands.add(band);
      
      // Update the range values for each band
      refreshBandRangeValues();
      
      informTableChanged();
      
    }

    /**
     * Replaces the band at table row 'row' (band index row - 1) with a new DateBand; the name is
     * not checked here, because applyChanges validates it before calling.
     */
    public void editBand(int row, String name, Color color, Long quantity, DateUnit unit) {
      
      bands.remove(row - 1);
      bands.add(row - 1, new DateBand(name, quantity, unit, color));
      
      // Update the range values for each band
      refreshBandRangeValues();
      
      informTableChanged();
      
    }

    /**
     * Both arguments are table rows and become band indices by subtracting 1. Removing first and
     * then inserting at the target index swaps adjacent bands: moving row 2 to row 1 turns [A, B]
     * into [B, A].
     */
    public void moveBand(int fromRow, int toRow) {
      
      int fromBandIndex = fromRow - 1;
      int toBandIndex = toRow - 1;
      
      DateBand narrowBand = bands.get(fromBandIndex);
      bands.remove(fromBandIndex);
      bands.add(toBandIndex, narrowBand);
      
      refreshBandRangeValues();
      informTableChanged();
    }

    /**
     * The bounds of the remaining bands are recomputed, so bands older than the removed one move
     * toward now.
     */
    public void removeBand(int row) {
      bands.remove(row - 1);
      informTableChanged();
      refreshBandRangeValues();
    }

    public DateBand getBandAtRow(int rowIndex) {
      return bands.get(rowIndex - 1);
    }

    /**
     * Returns the live list; the outer getBands hands callers a copy.
     */
    public List<DateBand> getBands() {
      return bands;
    }

    /**
     * Walks from the newest band (last in the list) back in time: each band's upper bound is the
     * previous band's lower bound, starting at now, and its lower bound is that upper bound minus
     * its quantity in its unit. The lists fill newest-first and are then reversed so index k
     * matches bands.get(k). Example with [A 1 MONTH, B 7 DAY]: B spans now minus 7 days to now,
     * and A spans one month before that to now minus 7 days.
     */
    private void refreshBandRangeValues() {
      
      bandLowerBounds.clear();
      bandUpperBounds.clear();
      
      GregorianCalendar calendar = new GregorianCalendar();
      Date date = calendar.getTime();
      
      // Walk backwards from today, newest band last in the list
      for (int i = bands.size() - 1; i >= 0; i--) {
        
        DateBand band = bands.get(i);
        
        bandUpperBounds.add(date);
        
        long quantity = (long) band.getQuantity();
        
        switch (band.getUnit()) {
          case DAY:
            // Calendar.add carries into larger fields, so going back past the first of a month
            // lands in the previous month.
            calendar.add(Calendar.DAY_OF_MONTH, -1 * (int) quantity);
            break;
            
          case MONTH:
            calendar.add(Calendar.MONTH, -1 * (int) quantity);
            break;    
            
          case YEAR:
            calendar.add(Calendar.YEAR, -1 * (int) quantity);
            break;        
        }
        
        date = calendar.getTime();
        bandLowerBounds.add(date); 
      }
      
      Collections.reverse(bandLowerBounds);
      Collections.reverse(bandUpperBounds);
    }

    /**
     * An event built from the source alone means every row may have changed, so JTable repaints
     * all rows and clears its selection; callers select a row again afterwards.
     */
    private void informTableChanged() {
      TableModelEvent event = new TableModelEvent(this);
      for (TableModelListener listener : listeners) {
        listener.tableChanged(event);
      }
    }

    public String getPastRemainderName() {
      return pastRemainderName;
    }

    public Color getPastRemainderColor() {
      return pastRemainderColor;
    }

    public void setPastRemainderName(String pastRemainderName) {
      this.pastRemainderName = pastRemainderName;
      informTableChanged();
    }

    public void setPastRemainderColor(Color pastRemainderColor) {
      this.pastRemainderColor = pastRemainderColor;
      informTableChanged();
    }

    public String getFutureRemainderName() {
      return futureRemainderName;
    }

    public Color getFutureRemainderColor() {
      return futureRemainderColor;
    }

    public void setFutureRemainderName(String futureRemainderName) {
      this.futureRemainderName = futureRemainderName;
      informTableChanged();
    }

    public void setFutureRemainderColor(Color futureRemainderColor) {
      this.futureRemainderColor = futureRemainderColor;
      informTableChanged();
    }

    /**
     * Compares ignoring case against every band and both remainder names, so both remainder names
     * must be non-null before this runs.
     */
    public boolean hasBandName(String bandName) {
      boolean exists = false;
      for (DateBand existingBand : bands) {
        if (existingBand.getName().equalsIgnoreCase(bandName)) {
          exists = true;
        }
      }
      return exists || this.pastRemainderName.equalsIgnoreCase(bandName) || this.futureRemainderName.equalsIgnoreCase(bandName);
    }
  }
  
  /**
   * A new model is created by each setValue call; it is null until then, so no button may act
   * before setValue.
   */
  private DateBandTableModel model;
  private AATable bandsTable;
  
  private final Button addButton, editButton, removeButton, upButton, downButton;
  
  private final TextInput txtBandName;
  private final NumbersOnlyTextInput txtBandSize;
  private final SingleSelector dateUnitSelector;
  private final ColorPickerBean bandColorPicker;
  
  protected long byteDivisor; 
  
  /**
   * Indexed by DateUnit ordinal, so its order must match DAY, MONTH, YEAR; the unit selector shows
   * this list, and applyChanges maps the selector index back through DateUnit.values().
   */
  private List<String> translatedDateUnitNames;
  
  public DateBandEditor() {
    
    super();
    
    setLayout(new BorderLayout());
    
    // Stays hidden until setValue installs a model and shows it.
    setVisible(false);
    
    bandsTable = new AATable();
    bandsTable.setColumnSelectionAllowed(false);
    bandsTable.setRowSelectionAllowed(true);
    bandsTable.getTableHeader().setReorderingAllowed(false);
    // Single selection makes getSelectedRow the one row that every button acts on.
    bandsTable.getSelectionModel().setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
    
    addButton = new Button("");
    addButton.setIcon(IMConsole.getResourceFacade().getIcon("Icons/16x16/navigate_plus.png"));
    editButton = new Button(Utils.localizeCaption("[btn.apply.changes]"));
    removeButton = new Button("");
    removeButton.setIcon(IMConsole.getResourceFacade().getIcon("Icons/16x16/navigate_minus.png"));
    upButton = new Button("");
    upButton.setIcon(IMConsole.getResourceFacade().getIcon("Icons/16x16/arrow_up_blue.png"));
    downButton = new Button("");
    downButton.setIcon(IMConsole.getResourceFacade().getIcon("Icons/16x16/arrow_down_blue.png"));
    
    addButton.addActionListener(new SafeActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { newBand(); }}));
    editButton.addActionListener(new SafeActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { applyChanges(); }}));
    removeButton.addActionListener(new SafeActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { removeBand(); }}));
    upButton.addActionListener(new SafeActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { moveBandUp(); }}));
    downButton.addActionListener(new SafeActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { moveBandDown(); }}));
    
    // Every selection change, including the clearing caused by a model event, refreshes the form
    // and the button states.
    bandsTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() { public void valueChanged(ListSelectionEvent e) { tableSelectionChanged(); }});
    
    // Five grid rows for four buttons leave one empty slot below the down button.
    GridLayout gl = new GridLayout(5, 0);
    AAPanel buttonPanel = new AAPanel(gl);

    buttonPanel.add(addButton);
    buttonPanel.add(removeButton);
    buttonPanel.add(upButton);
    buttonPanel.add(downButton);

    JScrollPane scrollPane = new JScrollPane(bandsTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    scrollPane.setPreferredSize(new Dimension(600, 200));
    
    translatedDateUnitNames = new ArrayList<String>();
    translatedDateUnitNames.add(Utils.localizeCaption("[lbl.dateband.day]"));
    translatedDateUnitNames.add(Utils.localizeCaption("[lbl.dateband.month]"));
    translatedDateUnitNames.add(Utils.localizeCaption("[lbl.dateband.year]"));
    
    AAPanel dataPanel = new AAPanel(new FlowLayout(FlowLayout.LEFT));
    dataPanel.add(scrollPane);
    dataPanel.add(buttonPanel);
    add(dataPanel, BorderLayout.CENTER);
    
    bandColorPicker = new ColorPickerBean();
    bandColorPicker.setMinimumSize(new Dimension(100, 0));
    bandColorPicker.setValue(Color.black);
    
    dateUnitSelector = new SingleSelector(false, null);
    dateUnitSelector.setItems(translatedDateUnitNames);
    // Index 2 is the year caption in translatedDateUnitNames.
    dateUnitSelector.setSelectedIndex(2);
    dateUnitSelector.setPreferredSize(new Dimension(5, 2));

    AAPanel formPanel = new AAPanel();
    GroupLayout groupPanelLayout = new GroupLayout(formPanel);
    formPanel.setLayout(groupPanelLayout);

    add(formPanel, BorderLayout.SOUTH);

    AALabel nameLabel = new AALabel(Utils.localizeCaption("[lbl.name]"));
    AALabel sizeLabel = new AALabel(Utils.localizeCaption("[lbl.size]"));
    AALabel colorLabel = new AALabel(Utils.localizeCaption("[lbl.color]"));

    txtBandSize = new NumbersOnlyTextInput();

    txtBandName = new TextInput(null, 0);
    txtBandName.setPreferredSize(new Dimension(200, 23));

    // Labels form the first column; the next column holds the colour picker, the name field, and
    // the size field beside the unit selector, with the apply button to their right.
    groupPanelLayout.setHorizontalGroup(groupPanelLayout.createParallelGroup(GroupLayout.LEADING)
        .add(groupPanelLayout.createSequentialGroup()
            .addContainerGap()
            .add(groupPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(sizeLabel)
                .add(nameLabel)
                .add(colorLabel))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(groupPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
                .add(bandColorPicker)
                .add(groupPanelLayout.createSequentialGroup()
                        .add(groupPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(groupPanelLayout.createSequentialGroup()
                              .add(txtBandSize, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                              .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                              .add(dateUnitSelector))
                            .add(txtBandName, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE))
                        .add(54, 54, 54)
                        .add(editButton)))
            .add(51, 51, 51)));

    groupPanelLayout.setVerticalGroup(groupPanelLayout.createParallelGroup(GroupLayout.LEADING)
        .add(groupPanelLayout.createSequentialGroup()
            .add(groupPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(nameLabel)
                .add(txtBandName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(groupPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(sizeLabel)
                .add(txtBandSize, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(editButton)
                .add(dateUnitSelector))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(groupPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(colorLabel)
                .add(bandColorPicker))));
  }
  
  /**
   * The blank band is appended after all others, so it lands on row rowCount - 2, just above the
   * future remainder; selecting it loads it into the form for renaming.
   */
  private void newBand() {
    
    model.addBlankBand();
    int newRow = bandsTable.getRowCount() - 2;
    bandsTable.setRowSelectionInterval(newRow, newRow);
    ensureTableRowVisible(newRow);
  }
  
  /**
   * After removal the same row index stays selected, stepping back one row if that index now lies
   * past the last row.
   */
  private void removeBand() {
    
    int selectedIndex = bandsTable.getSelectedRow();
    
    model.removeBand(selectedIndex);
    if (selectedIndex > model.getRowCount() - 1) {
      bandsTable.setRowSelectionInterval(selectedIndex - 1, selectedIndex - 1);
    } else {
      bandsTable.setRowSelectionInterval(selectedIndex, selectedIndex);
    }
  }
  
  /**
   * The row kind is chosen by index: a remainder takes only a name and a colour, while a band row
   * also needs a valid size and takes its unit from the selector. The row's current name is passed
   * as oldName, so keeping a name or changing its case is not reported as a duplicate.
   */
  private void applyChanges() {
    
    int bandIndex = bandsTable.getSelectedRow();

    if (bandIndex == 0) {

      // In this case, the user is editing the past remainder band
      if (validateBandName(model.getPastRemainderName())) {
        String bandName = txtBandName.getValue().trim();
        Color bandColor = bandColorPicker.getValue();

        model.setPastRemainderName(bandName);
        model.setPastRemainderColor(bandColor);
      }
    } else if (bandIndex == model.getRowCount() - 1) {
      
      // In this case, the user is editing the future remainder band
      if (validateBandName(model.getFutureRemainderName())) {
        String bandName = txtBandName.getValue().trim();
        Color bandColor = bandColorPicker.getValue();
        
        model.setFutureRemainderName(bandName);
        model.setFutureRemainderColor(bandColor);
      }
    } else if (validateBandName(model.getBandAtRow(bandIndex).getName())
        && validateBandSize()) {
      
      // In this case, the user is editing a standard band
      String bandName = txtBandName.getValue().trim();
      // validateBandSize has already parsed this same text, and the && above skips this branch
      // when it fails.
      Long bandSize = Long.parseLong(txtBandSize.getValue());
      // The selector index maps straight to a DateUnit because the item list follows enum order.
      DateUnit bandUnit = DateUnit.values()[dateUnitSelector.getSelectedIndex()];
      Color bandColor = bandColorPicker.getValue();
  
      model.editBand(bandIndex, bandName, bandColor, bandSize, bandUnit);
    }
    // The model event has cleared the selection, so the edited row is selected again, which also
    // reloads the form from the stored values.
    bandsTable.setRowSelectionInterval(bandIndex, bandIndex);
  }
  
  /**
   * tableSelectionChanged disables the up button on row 1 and on the remainder rows. A move swaps
   * the band with the one above it and keeps the band selected.
   */
  private void moveBandUp() {
    
    int selectedIndex = bandsTable.getSelectedRow();
    if (selectedIndex > 0) {
      model.moveBand(selectedIndex, selectedIndex - 1);
      bandsTable.setRowSelectionInterval(selectedIndex - 1, selectedIndex - 1);
      ensureTableRowVisible(selectedIndex - 1);
    }
  }
  
  /**
   * tableSelectionChanged disables the down button on the last band and on the remainder rows. A
   * move swaps the band with the one below it and keeps the band selected.
   */
  private void moveBandDown() {
    
    int selectedIndex = bandsTable.getSelectedRow();
    if (selectedIndex < bandsTable.getRowCount() - 1) {
      model.moveBand(selectedIndex, selectedIndex + 1);
      bandsTable.setRowSelectionInterval(selectedIndex + 1, selectedIndex + 1);
      ensureTableRowVisible(selectedIndex + 1);
    }
  }
  
  /**
   * Starts from everything enabled and then disables what the selected row cannot use; a cleared
   * selection (-1) returns early, leaving the form contents as they were and every control
   * enabled.
   */
  private void tableSelectionChanged() {
    
    // Enable all fields and buttons
    txtBandSize.setEnabled(true);
    dateUnitSelector.setEnabled(true);
    upButton.setEnabled(true);
    downButton.setEnabled(true);
    removeButton.setEnabled(true);
    editButton.setEnabled(true);
    
    int rowIndex = bandsTable.getSelectedRow();
    
    if (rowIndex == -1) {
      return;
    }
    
    if (rowIndex != 0 && rowIndex != model.getRowCount() - 1) {
      
      // In this case, the user selected a standard band
      DateBand band = model.getBandAtRow(rowIndex);
      
      txtBandName.setValue(band.getName());
      txtBandSize.setValue(band.getQuantity() + "");
      dateUnitSelector.setValue(getTranslatedNameForDateUnit(band.getUnit()));
      bandColorPicker.setValue(band.getColor());
  
      // The first band cannot move above the past remainder.
      if (rowIndex == 1) {
        upButton.setEnabled(false);
      }
      // The last band cannot move below the future remainder.
      if (rowIndex == model.getRowCount() - 2) {
        downButton.setEnabled(false);
      }
    } else {
      
      // This is one of the remainder bands
      String remainderBandName;
      Color remainderColor;
      if (rowIndex == 0) {
        remainderBandName = model.getPastRemainderName();
        remainderColor = model.getPastRemainderColor();
      } else {
        remainderBandName = model.getFutureRemainderName();
        remainderColor = model.getFutureRemainderColor();
      }
      // Remainders have no size or unit, so only name and colour are loaded; the size and unit
      // fields keep their previous text while disabled.
      txtBandName.setValue(remainderBandName);
      bandColorPicker.setValue(remainderColor);
      
      // Disable the buttons that we don't need
      txtBandSize.setEnabled(false);
      dateUnitSelector.setEnabled(false);
      upButton.setEnabled(false);
      downButton.setEnabled(false);
      removeButton.setEnabled(false);
    }
  }
  
  /**
   * Checks the trimmed text: an empty name gets a no-name bubble, and a name used by any band or
   * remainder, ignoring case, gets a duplicate bubble unless it equals oldName ignoring case.
   * Example: renaming Recent to RECENT passes, while taking another band's name fails.
   */
  private boolean validateBandName(String oldName) {
    
    String bandName = txtBandName.getValue();
    

    boolean validName = true;
    
    if (bandName.trim().equals("")) {

      validName = false;
      new SpeechBubble(txtBandName, Utils.localizeCaption("[error.no.band.name]"));
    } else {
      
      boolean bandExists = model.hasBandName(bandName.trim()) && !bandName.trim().equalsIgnoreCase(oldName);
      
      if (bandExists) {
        validName = false;
        new SpeechBubble(txtBandName, 
            Utils.localizeCaption("[error.duplicate.band.name]"));
      }
    }
    return validName;
  }
  
  /**
   * Empty text, a value of 0, and text that does not parse as a long (including a number too large
   * for a long) each fail with their own bubble.
   */
  private boolean validateBandSize() {
    boolean valid = true;
    
    if (txtBandSize.getValue().equals("")) {
      valid = false;
      new SpeechBubble(txtBandSize, Utils.localizeCaption("[error.no.band.size]"));
    } else {
      
      try {
        
        Long bandSize = Long.valueOf(Long.parseLong(txtBandSize.getValue()));
        if (bandSize == 0) {
          valid = false;
          new SpeechBubble(txtBandSize, Utils.localizeCaption("[error.zero.band.size]"));
        }
      } catch (NumberFormatException e) {
        
        valid = false;
        new SpeechBubble(txtBandSize, Utils.localizeCaption("[error.invalid.band.size]"));
      }
    }
    return valid;
  }
  
  private void ensureTableRowVisible(int row) {
        
    // includeSpacing true makes the rectangle cover the intercell gap, so the whole first cell of
    // the row scrolls into view.
    Rectangle cellRect = bandsTable.getCellRect(row, 0, true);
    bandsTable.scrollRectToVisible(cellRect);
  }  
  
  /**
   * Replaces the whole model, so edits not yet read back through the getters are lost. The
   * remainder names are set before any band is added because addBand checks each name against them
   * and throws on a clash, including a band named like a remainder.
   */
  public void setValue(List<DateBand> bands, String pastRemainderName, Color pastRemainderColor, String futureRemainderName, Color futureRemainderColor) {
    model = new DateBandTableModel();
    bandsTable.setModel(model);
    
    bandsTable.getColumnModel().getColumn(1).setCellRenderer(new RightAlignRenderer());
    bandsTable.getColumnModel().getColumn(2).setCellRenderer(new RightAlignRenderer());
    bandsTable.getColumnModel().getColumn(3).setCellRenderer(new RightAlignRenderer());
    // The renderers are attached after setModel so they sit on the columns built for this model.
    bandsTable.getColumnModel().getColumn(4).setCellRenderer(new ColorCellRenderer());
    
    model.setPastRemainderName(pastRemainderName);
    model.setPastRemainderColor(pastRemainderColor);
    
    model.setFutureRemainderName(futureRemainderName);
    model.setFutureRemainderColor(futureRemainderColor);
    
    for (DateBand band : bands) {
      model.addBand(band);
    }
  
    // Selecting row 0 loads the past remainder into the form.
    bandsTable.setRowSelectionInterval(0, 0);
    this.setVisible(true);
  }
  
  public List<DateBand> getBands() {
    // The list is a copy, so the caller can change it without changing the table's rows; the
    // DateBand objects themselves are shared.
    return new ArrayList<DateBand>(model.getBands());
  }

  public String getPastRemainderName() {
    return model.getPastRemainderName();
  }

  public Color getPastRemainderColor() {
    return model.getPastRemainderColor();
  }
  
  public String getFutureRemainderName() {
    return model.getFutureRemainderName();
  }

  public Color getFutureRemainderColor() {
    return model.getFutureRemainderColor();
  }
  
  /**
   * Used for the model's size column and for the unit selector's value in the form.
   */
  public String getTranslatedNameForDateUnit(DateUnit dateUnit) {
    return translatedDateUnitNames.get(dateUnit.ordinal());
  }

}
