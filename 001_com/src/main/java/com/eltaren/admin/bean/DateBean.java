/*
 * Presents an optionally labelled date picker that accepts an empty selection and converts between
 * the picker's date and DateTime. With a label, the label and picker sit side by side in a
 * horizontal box; without one, the picker fills the panel. Mouse listeners are registered on the
 * panel, the picker and the label, so a click on any part reaches them.
 */
package com.eltaren.admin.bean;

import com.standbysoft.component.date.DateSelectionException;
import com.standbysoft.component.date.event.DateListener;
import com.standbysoft.component.date.swing.JDateEditComponent;
import com.standbysoft.component.date.swing.JDatePicker;
import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.presentation.DateTimeValue;
import com.eltaren.sdk.types.DateTime;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class DateBean extends AAPanel implements DateTimeValue {

  private static final long serialVersionUID = 6352399410508623749L;

  private JDatePicker datePicker;

  private AALabel _label;

  public DateBean(String label, int width) {
    super();

    setLayout(new BorderLayout());

    // initialize instance variables here
    datePicker = new JDatePicker(true);

    // Empty selection must be allowed before the null selection below; if the picker refuses, the
    // error is printed and construction goes on.
    try {
      this.datePicker.setEmptySelectionAllowed(true);
    } catch (DateSelectionException e) {
      e.printStackTrace();
    }

    this.datePicker.setSelectedDate(null);

    this.datePicker.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
    this.datePicker.setEnabled(true);
    this.datePicker.getPopup().getMonthView().setTitleBackground(new Color(85, 115, 170, 180));

    if (label != null) {
      _label = new AALabel(label);
      // The label's preferred size is derived from the width argument, and the 13-pixel left
      // border indents it.
      _label.setPreferredSize(calculateLabelWidth(width));
      _label.setBorder(new EmptyBorder(0, 13, 0, 0));
      JPanel labelDatePickerContainerPanel = new JPanel();
      labelDatePickerContainerPanel.setLayout(new BoxLayout(labelDatePickerContainerPanel, BoxLayout.X_AXIS));
      labelDatePickerContainerPanel.setBorder(new EmptyBorder(0, 0, 3, 0));
      labelDatePickerContainerPanel.add(_label);
      labelDatePickerContainerPanel.add(this.datePicker);
      // Added without a constraint, the container goes to the BorderLayout center.
      add(labelDatePickerContainerPanel);
    } else {
      add(this.datePicker, BorderLayout.CENTER);
    }
  }

  public void setValue(DateTime value) {
    if (value == null) {
      datePicker.setSelectedDate(null);
    } else {
      datePicker.setSelectedDate(value.toDate());
    }
  }

  /**
   * An empty picker gives null; otherwise the date is rebuilt from its millisecond value.
   */
  public DateTime getValue() {
    if (datePicker.getSelectedDate() == null) {
      return null;
    } else {
      return new DateTime(datePicker.getSelectedDate().getTime());
    }
  }

  public JDateEditComponent getDateField() {
    return datePicker;
  }

  public void setDateFormat(String format) {
    this.datePicker.setDateFormat(format);
  }

  public void addDateListener(DateListener listener) {
    this.datePicker.addDateListener(listener);
  }

  public void commitEdit() {
    this.datePicker.commitEdit();
  }

  /**
   * Only the picker is disabled; the label keeps its state.
   */
  public void setEnabled(boolean value) {
    this.datePicker.setEnabled(value);
  }

  public synchronized void addMouseListener(MouseListener listener) {
    super.addMouseListener(listener);
    this.datePicker.addMouseListener(listener);
    if (_label != null) {
      _label.addMouseListener(listener);
    }
  }
}
