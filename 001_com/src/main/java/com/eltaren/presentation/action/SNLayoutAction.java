/*
 * Opens a layout in its own window: the layout is built from the console's selected application
 * and the Data map, refreshed, then wrapped in a viewer sized to ninety percent of the console
 * container and centred.
 */
package com.eltaren.presentation.action;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.form.SNLayoutViewer;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNLayoutFactory;

import java.awt.Dimension;
import java.util.Map;

public class SNLayoutAction extends Action
{

    private String _title;
    Map<String, Object> _data;

    public SNLayoutAction(Map<String, Object> data, ActionObserver observer)
    {
        super(data, observer);

        _title = (String)data.get("Title");
        _data = (Map<String,Object>)data.get("Data");
    }

    @Override
    public boolean doIt()
    {
        SNLayout layout = SNLayoutFactory.createLayout(IMConsole.getContainer().getSelectedApplication(),_data);
        layout.refresh();
        SNLayoutViewer viewer = new SNLayoutViewer(_title, layout);

        Dimension dim = IMConsole.getContainer().getSize();
        // Dimension holds ints, so the compound multiply truncates: a 1001 by 801 container gives
        // a 900 by 720 window.
        dim.height *= 0.9;
        dim.width *= 0.9;

        viewer.setSize(dim);

        Utils.centreWindow(viewer);

        viewer.setVisible(true);

        return false;
    }

}
