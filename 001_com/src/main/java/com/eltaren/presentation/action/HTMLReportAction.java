/*
 * Fetches report content by calling the "Fill" API with no arguments, then shows it in a report
 * dialog with the given title, MIME type and optional width.
 */
package com.eltaren.presentation.action;

import com.eltaren.admin.form.HTMLReport;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.SafeSwing;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HTMLReportAction extends Action{
	
	private String _title;
	private String _content;
	private String _mimeType;
	private Integer _width;
	private String _fillApi;
	
	public HTMLReportAction(Map<String, Object> data, ActionObserver observer) {
		super(data, observer);
		
		_fillApi = (String)data.get("Fill");
		_title = (String)data.get("Title");
		_mimeType = (String)data.get("MimeType");
		// "Width" must be a Long; when it is absent _width stays null and is passed on as null.
		Long width = (Long)data.get("Width");
		if (width != null) {
			_width = width.intValue();
		}		
	}

	@Override
	public boolean doIt() {
		try {
			List<Object> args = new ArrayList<Object>();
			_content = PresentationBuilderFacade.getInstance().getValue(_fillApi, args, false);
			HTMLReport dialog = new HTMLReport(_content, _title, _mimeType, _width);
			Utils.centreWindow(dialog);
			dialog.setVisible(true);
		} catch (Throwable t){
			new SafeSwing().handleException(t);
		}
		return false;
	}

}
