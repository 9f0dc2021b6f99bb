/*
 * Date-time editor wrapping a date field that may hold no date. A null DateTime clears the
 * selection and an empty selection reads back as null. Other values convert through java.util.Date
 * and its millisecond time, and setDateFormat passes the display pattern to the field.
 */
package com.eltaren.admin.bean;

import com.standbysoft.component.date.DateSelectionException;
import com.standbysoft.component.date.event.DateListener;
import com.standbysoft.component.date.swing.JDateEditComponent;
import com.standbysoft.component.date.swing.JDateField;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.presentation.DateTimeValue;
import com.eltaren.sdk.types.DateTime;

import java.awt.BorderLayout;

public class TimeBean extends AAPanel implements DateTimeValue {

	private JDateField dateField;

	private static final long serialVersionUID = 6352399410508623749L;
	
	public TimeBean() {
		super();
		
		setLayout(new BorderLayout());
		
		dateField = new JDateField();
		
		// Empty selection must be allowed before the selection is set to null. If the field
		// rejects it, the stack trace is printed and construction continues.
		try {
			dateField.setEmptySelectionAllowed(true);
		} catch (DateSelectionException e) {
			e.printStackTrace();
		}
		dateField.setSelectedDate(null);
		dateField.setEnabled(true); 
		add(dateField,BorderLayout.CENTER);
	}

	
	public void setValue(DateTime date) {
		if(date== null){
			dateField.setSelectedDate(null);
		}else{
			dateField.setSelectedDate(date.toDate());
		}
	}

	public DateTime getValue() {
		if(dateField.getSelectedDate()==null){
			return null;
		}
		return new DateTime(dateField.getSelectedDate().getTime());
	}
	
	public JDateEditComponent getDateField(){
		return dateField;
	}

	public void setDateFormat(String timeformat) {
		dateField.setDateFormat(timeformat);
		
	}


	/**
	 * Listeners are registered on the inner date field, so events come from it.
	 */
	@Override
	public void addDateListener(DateListener listener) {
		dateField.addDateListener(listener);
		
	}


	@Override
	public void commitEdit() {
		dateField.commitEdit();
		
	}
}
