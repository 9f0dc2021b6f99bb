/*
 * Applies an expand, zoom-in or zoom-out command to one node of the tree map visualisation shown
 * by the observer's component. The node is found by its NodePath and commands are matched ignoring
 * case; an unknown command or a path that finds no node does nothing.
 */
package com.eltaren.presentation.action;

import com.eltaren.admin.bean.visualisation.AbstractVisualisationWidget;
import com.eltaren.admin.bean.visualisation.TreeNode;
import com.eltaren.admin.bean.visualisation.Visualisation;

import java.util.List;
import java.util.Map;

public class TreeMapCommandAction  extends Action
{

    private String _command;
    private List<String> _NodePath;

    public TreeMapCommandAction(Map<String, Object> data, ActionObserver observer)
    {
        super(data, observer);

        _NodePath = (List<String>)data.get("NodePath");
        
        _command = (String)data.get("Command");

    }

    @Override
    public boolean doIt()
    {
        // The observer's component must be a Visualisation, or the cast fails.
        AbstractVisualisationWidget widget = ((Visualisation)getObserver().getComponent()).getWidget();

        TreeNode node = widget.getNodeByNodePath(_NodePath);

        if (node != null)
        {
            if (_command.equalsIgnoreCase("expand"))
            {
                widget.resolve(node);
            }
            else if (_command.equalsIgnoreCase("zoomout"))
            {
                // Zooming out ignores the node, though the path must still resolve to one.
                widget.getZoom().unzoom();
            }
            else if (_command.equalsIgnoreCase("zoomin"))
            {
                widget.getZoom().zoomTowards(node);
            }
        }

        return false;
    }


}
