/*
 * Records each click's point and, on a right click when an API name is configured, asks
 * PresentationBuilderFacade for a list of action maps, using the layout's arguments or an empty
 * list. A non-null result goes to an ActionDispatcher whose ActionObserver exposes the recorded
 * point, the component and the selected application. Left and middle clicks, and a null API name,
 * dispatch nothing.
 */
package com.eltaren.presentation.listeners.mouse;

import com.eltaren.admin.antialias.AAMenu;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.action.ActionDispatcher;
import com.eltaren.presentation.action.ActionObserver;
import com.eltaren.presentation.containers.SNApplication;
import com.eltaren.presentation.containers.SNLayout;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Provides context menus on components that do not otherwise offer them. On a
 * right click the configured right-click API is asked for a list of actions,
 * which are then dispatched.
 */
// --------------------------------------------------------------------------------
public class ContextMenuClickListener implements MouseListener {

    /**
     * Last click point, overwritten by every click, including ones that dispatch nothing; the
     * observer reads it when asked, not when created.
     */
    protected Point _p;
    protected Component _component;
    protected String _rightClickApi;
    /**
     * Null when the two-argument constructor is used; it only supplies the API arguments and is
     * not exposed to dispatched actions.
     */
    protected SNLayout _layout;

    // -----------------------------------------------------------------------------
    protected ContextMenuClickListener(Component comp, String rightClickApi,
            SNLayout layout) {
        this(comp, rightClickApi);
        _layout = layout;
    }

    // -----------------------------------------------------------------------------
    protected ContextMenuClickListener(Component comp, String rightClickApi) {
        _component = comp;
        _rightClickApi = rightClickApi;
    }

    // -----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * 
     * @see
     * java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        _p = e.getPoint();
        List<Map<String, Object>> actions = null;

        List<Object> arguments;

        // Arguments are gathered for every button, though only the right-click branch below uses
        // them; without a layout the API receives an empty list.
        if (_layout != null) {
            arguments = _layout.getArguments();
        }
        else {
            arguments = new ArrayList<Object>();
        }

        // -- Ask the right-click API for the actions to perform
        if (e.getButton() == MouseEvent.BUTTON3 && _rightClickApi != null) {
            // The cast is unchecked: a return that is not a List fails here with
            // ClassCastException, while the element types are only checked when the dispatcher
            // reads them.
            actions = (List<Map<String, Object>>) PresentationBuilderFacade.getInstance().getObject(
                    _rightClickApi, arguments);
        }

        if (actions != null)
            performActions(actions);

    }

    // -----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * 
     * @see
     * java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    @Override
    public void mousePressed(MouseEvent e) {
        // Do nothing.
    }

    // -----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * 
     * @see
     * java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        // Do nothing.
    }

    // -----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseEntered(MouseEvent event) {
        // Do nothing.
    }

    // -----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseExited(MouseEvent event) {
        // Do nothing.
    }

    // ------------------------------------------------------------------------------
    private void performActions(List<Map<String, Object>> actions) {
        // The observer refreshes nothing and reports no menu and no layout, so actions see only
        // the click point, the component and the application.
        ActionObserver o = new ActionObserver() {

            @Override
            public void refresh() {
                // do nothing
            }

            @Override
            public Point getClickPoint() {
                return _p;
            }

            @Override
            public Component getComponent() {
                return _component;
            }

            @Override
            public AAMenu getMenu() {
                return null;
            }

            @Override
            public SNLayout getSNLayout() {
                return null;
            }

            @Override
            public SNApplication getApplication() {
                // Looked up on each call, so it reflects the application selected when the
                // dispatcher asks, not when the click happened.
                return IMConsole.getContainer().getSelectedApplication();
            }

        };

        ActionDispatcher dispatcher = new ActionDispatcher(actions, o);
        dispatcher.dispatch();
    }
}
