/*
 * Opens a table of server data in its own window. doIt builds a data source from the handle, name
 * and list type, wraps it in a table model keyed by the name, and shows it in a viewer that also
 * gets the left-click and right-click API names. The window is sized to ninety percent of the
 * console container and centred.
 */
package com.eltaren.presentation.action;

import com.eltaren.admin.datasource.SNTableDataSource;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.form.SNTableViewer;
import com.eltaren.admin.model.SNTableModel;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import java.awt.Dimension;
import java.util.Map;

public class SNTableAction extends Action
{
    private String _title;
    private String _handle;
    private String _leftClickApi;
    private String _rightClickApi;
    private String _listType;
    private String _id;

    public SNTableAction(Map<String, Object> data, ActionObserver observer)
    {
        super(data, observer);

        _handle = (String)data.get("Handle");
        _title = (String)data.get("Title");
        _leftClickApi = (String)data.get("LeftClick");
        _rightClickApi = (String)data.get("RightClick");
        _id = (String)data.get("Name");
    }

    @Override
    public boolean doIt()
    {
        SNTableDataSource dataSource = null;
        try
        {
            dataSource = new SNTableDataSource(_handle,_id,_listType);
        }
        catch (Exception e)
        {
            new SafeSwing().handleException(e);
            return false;
        }
        final SNTableModel snTableModel = new SNTableModel(_id, dataSource);
        SNTableViewer viewer = new SNTableViewer(snTableModel, _title, _leftClickApi, _rightClickApi);


        Dimension dim = IMConsole.getContainer().getSize();
        // The int fields truncate, so a 1000 by 750 container gives a 900 by 675 window.
        dim.height *= 0.9;
        dim.width *= 0.9;

        viewer.setSize(dim);

        Utils.centreWindow(viewer);

        viewer.setVisible(true);

        return false;
    }

}
