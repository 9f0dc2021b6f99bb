/*
 * Shows a question dialog whose message, title, icon and buttons all come from the action's data
 * map. The constructor copies these values, doIt builds a QuestionViewer over the root frame and
 * adds one button per item, and finished hides and disposes that dialog.
 */
package com.eltaren.presentation.action;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.form.QuestionViewer;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.listeners.action.ActionListenerFactory;

import java.awt.event.ActionListener;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class QuestionBoxAction  extends Action
{


    private String _title;
    private String _message;
    private String _iconName;

	private List<Map<String,Object>> _buttonItems;
	private QuestionViewer _viewer;


	public QuestionBoxAction(Map<String, Object> data, ActionObserver observer)
	{
		super(data, observer);

		_message = (String)data.get("Message");
		_title = (String)data.get("Title");
		// Each item map supplies a Label for the button text and a Method for its listener, and
		// the loop in doIt needs this list to be present.
		_buttonItems = (List<Map<String,Object>>)data.get("Items");
		_iconName = (String)data.get("Icon");

	}


	public boolean doIt()
	{
        Icon icon = getIcon(_iconName);

	    _viewer = new QuestionViewer(_message,_title,icon,Utils.getRootFrame());

	    ActionListener listener = null;

	    for (Map<String,Object> item : _buttonItems)
	    {
	        String btnName = (String)item.get("Label");

	        // The listener is given this action as well as the observer, so the chosen method runs
	        // with access to the action that opened the dialog.
	        listener = ActionListenerFactory.createActionComponentListener((String)item.get("Method"), null, this.getObserver(), this);

	        _viewer.addButton(btnName,listener);
	    }

	    Utils.centreWindow(_viewer);

	    _viewer.setVisible(true);

        return false;
	}

    private Icon getIcon(String name)
    {
        ImageIcon icon = null;

        // Comparing from the literal side means a null or unrecognised icon name simply gives a
        // null icon.
        if ("Error".equals(name))
        {
            icon = IMConsole.getResourceFacade().getIcon("Icons/48x48/gear_error.png");
        }
        else if ("Question".equals(name))
        {
            icon = IMConsole.getResourceFacade().getIcon("Icons/48x48/question_and_answer.png");
        }
        else if ("Warning".equals(name))
        {
            icon = IMConsole.getResourceFacade().getIcon("Icons/48x48/warning_large.png");
        }
        return icon;
    }

	public void finished()
	{
		// Stays null until doIt has run, so calling finished first does nothing.
		if (_viewer != null)
		{
			_viewer.setVisible(false);
			_viewer.dispose();
		}
	}


}
