/*
 * Lets the user pick a value from a list and sends it to the server through setValue. The
 * constructor reads the items, API name, fixed arguments and two flags, filling in empty lists and
 * defaults for missing keys. doIt opens a ListSelectorDialog over the observer's frame, whose OK
 * button sends the value and whose Cancel button just closes it.
 */
package com.eltaren.presentation.action;

import com.eltaren.admin.form.ListSelectorDialog;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.listeners.action.SafeActionListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectorAction extends Action
{
    private List<String> _items;
    private String _name;
    private String _api;
    private String _title;
    private boolean _allowSlashes;
    private boolean _modal;
    private List<Object> _args;
    /**
     * Starts true and is cleared only after a successful OK, so cancelling, closing or a failed
     * setValue all leave doIt returning true.
     */
    private boolean _stop = true;




    public SelectorAction(Map<String, Object> data, ActionObserver observer)
    {
        super(data, observer);


        if (data.containsKey("Items"))
        {
            _items = (List<String>)data.get("Items");
        }
        else
        {
            _items = new ArrayList<String>();
        }

        _name = (String)data.get("Name");
        _api = (String)data.get("Api");
        _title = (String)data.get("Title");

        if (data.containsKey("Args"))
        {
            _args = (List<Object>)data.get("Args");
        }
        else
        {
            _args = new ArrayList<Object>();
        }


        if (data.containsKey("AllowSlashes"))
        {
            // Only the exact string False turns slashes off; false, FALSE or any other value
            // leaves them allowed.
            _allowSlashes = !data.get("AllowSlashes").toString().equals("False");
        }
        else
        {
            _allowSlashes = true;
        }

        // Without a Modal key the field keeps its default of false.
        if (data.containsKey("Modal"))
        {
            _modal = !data.get("Modal").toString().equals("False");
        }

    }

    public boolean doIt()
    {
        final ListSelectorDialog dialog = new ListSelectorDialog(Utils.getParentFrame(getObserver().getComponent()), _items, _name, _allowSlashes);


        dialog.addOkButtonListener(new SafeActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                String value = dialog.getValue();

                // Copying keeps the configured arguments unchanged, so a retried OK after a
                // failure sends, say, [a, b, value] rather than [a, b, oldValue, value].
                List<Object> args = new ArrayList<Object>(_args);
                args.add(value);

                try
                {
                    PresentationBuilderFacade.getInstance().setValue(_api, args);
                    _stop = false;
                    dialog.dispose();
                }
                catch (Exception ex)
                {
                    new SafeSwing().handleException(ex);
                }

            }
        }));


        dialog.addCancelButtonListener(new SafeActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                dialog.dispose();
            }
        }));


        dialog.setSize(400, 450);
        dialog.setResizable(false);
        Utils.centreWindow(dialog);
        dialog.setTitle(_title);

        if (_modal)
        {
            dialog.setModal(true);
        }

        // For a modal dialog this call blocks until the dialog is disposed, so the return value
        // reflects the user's choice; otherwise it returns at once and doIt returns true.
        dialog.setVisible(true);




        return _stop;
    }




}
