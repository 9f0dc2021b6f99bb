/*
 * Turns clicks on an SNTable's body into calls to its observer's click APIs. A non-right double
 * click on a row whose metadata allows it queues a DoubleClickJob on JobQueue; the job saves the
 * current tab, calls the double-click API with the key and display name, dispatches the returned
 * actions and repopulates the tab. Other left and right clicks call the left-click or right-click
 * API at once with details of the clicked cell. Both paths hand returned action maps to
 * performActions, whose observer exposes the recorded click point.
 */
package com.eltaren.presentation.listeners.mouse;

import com.eltaren.admin.antialias.AAMenu;
import com.eltaren.admin.antialias.AATable;
import com.eltaren.admin.bean.SNTable;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.observer.SNComponentObserver;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.action.ActionDispatcher;
import com.eltaren.presentation.action.ActionObserver;
import com.eltaren.presentation.containers.SNApplication;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.jobqueue.JobQueue;
import com.eltaren.presentation.jobqueue.QueuedJob;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//-----------------------------------------------------------------
public class SNTableClickListener implements MouseListener {

    //-------------------------------------------------------------
    private Point _p;
    private SNTable _snTable;

    //-------------------------------------------------------------
    protected SNTableClickListener(SNTable snTable) {
        _snTable = snTable;
    }

    //-------------------------------------------------------------
    @Override
    public void mouseClicked(MouseEvent e) {
        // Stored for the dispatch observer's getClickPoint, which reads it when asked, so a queued
        // job sees the latest click.
        _p = e.getPoint();
        AATable table = _snTable.getBodyTable();
        int row = table.rowAtPoint(e.getPoint());
        int column = table.columnAtPoint(e.getPoint());
        // Without an observer there are no APIs to call, and the click is ignored.
        SNComponentObserver o = _snTable.getObserver();

        if (o != null) {
            String key = null;
            String handle = null;
            List<Map<String, Object>> actions = null;

            // AWT reports a double click as two events, count 1 then count 2, so the first click
            // still runs the single-click path; counts above 2 also land here. Right-button
            // multi-clicks go to the single-click path.
            if (e.getClickCount() > 1 && e.getButton() != MouseEvent.BUTTON3) {
                // Final copies for the local job class, fixing the row at click time.
                final SNTable myTable = _snTable;
                final int myRow = row;
                final SNComponentObserver observer = o;

                String clickable = myTable.getModel().getRowMetadata(
                        myRow).get("DoubleClick");

                // Only the exact text "False" disables; a missing entry also disables, while
                // "false" or "True" enables.
                boolean doubleClickable = clickable != null
                        && !clickable.equals("False");

                // Only enqueue double clicks if the row's metadata permits it.
                if (doubleClickable) {
                    // The row is highlighted and the wait cursor set while still on the click
                    // path, before the job is queued.
                    myTable.setRowHighlighted(myRow);

                    class DoubleClickJob implements QueuedJob {

                        @SuppressWarnings("unchecked")
                        @Override
                        public void execute() {
                            { // Save the current tab before running the action.
                                observer.getLayout().getCurrentTab().save();
                            }

                            String key;
                            String displayName;

                            List<Map<String, Object>> ret = null;
                            List<Object> args = new ArrayList<Object>();
                            // The key is read from the selection when the job runs, while the
                            // display name comes from the row captured at click time.
                            key = myTable.getSelectedKey();
                            displayName = myTable.getModel()
                                    .getRowMetadata(myRow).get("displayname");

                            // The API always gets two arguments: the key then the display name, or
                            // the key twice, e.g. ["42", "42"] when no display name is set.
                            args.add(key);

                            if (displayName != null) {
                                args.add(displayName);
                            }
                            else {
                                args.add(key);
                            }

                            ret = (List<Map<String, Object>>) PresentationBuilderFacade.getInstance().getObject(
                                    observer.getDoubleClickApi(), args);

                            if (ret != null)
                                performActions(ret, observer);

                            // Refresh the layout after performing the
                            // action(s).
                            observer.getLayout().getCurrentTab().populate(true,
                                    false);

                        }
                    }

                    {
                        IMConsole.getContainer().setCursor(
                                Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                        JobQueue.pushJob(new DoubleClickJob());
                    }
                }
            }
            else {
                // A row without a key stops here before any argument is built or API called.
                key = _snTable.getSelectedKey(row);

                List<Object> args;

                if (key == null)
                    return;

                // Arguments in fixed order: key, data source handle, clicked column name, row
                // metadata, then a map of every column's value in the clicked row.
                args = new ArrayList<Object>();

                args.add(key);
                args.add(_snTable.getModel().getDataSource().getHandle());
                args.add(table.getColumnName(column));
                args.add(_snTable.getModel().getRowMetadata(row));

                Map<String, Object> allColumnsData = new HashMap<String, Object>();
                // Map keys are the model's column names, values come from the body table at the
                // same index, and the loop is bounded by the column model's count; a repeated
                // column name keeps only its last value.
                for (int loop = 0; loop < _snTable.getColumnModel()
                        .getColumnCount(); loop++) {
                    allColumnsData.put(_snTable.getModel().getColumnName(loop),
                            _snTable.getBodyTable().getValueAt(row, loop));
                }

                args.add(allColumnsData);

                if (e.getButton() == MouseEvent.BUTTON3) {
                    handle = o.getRightClickApi();

                    // Highlight the clicked row when the right-click API
                    // offers actions for it.
                    if (handle != null) {
                        // Both APIs are called only after waitForStability returns.
                        PresentationBuilderFacade.waitForStability();
                        actions = (List<Map<String, Object>>) PresentationBuilderFacade.getInstance().getObject(
                                handle, args);

                        // An empty list leaves the row unhighlighted but is still passed to
                        // performActions below.
                        if (actions != null && actions.size() > 0)
                            _snTable.setRowHighlighted(row, true);
                    }
                }
                else if (e.getButton() == MouseEvent.BUTTON1) {

                    handle = o.getLeftClickApi();

                    if (handle != null) {
                        PresentationBuilderFacade.waitForStability();
                        actions = (List<Map<String, Object>>) PresentationBuilderFacade.getInstance().getObject(
                                handle, args);
                    }
                }
            }

            // On the double-click path actions stays null, so only the queued job dispatches;
            // middle clicks also reach here with null.
            if (actions != null)
                performActions(actions, o);
        }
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
    public void mouseEntered(MouseEvent e) {
        // Do nothing.
    }

    // -----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseExited(MouseEvent e) {
        // Do nothing.
    }

    // ------------------------------------------------------------------------------
    private void performActions(List<Map<String, Object>> actions,
            final SNComponentObserver snCompObserver) {
        // refresh raises a data-changed event on the table model; the component is the body table,
        // the layout comes from the given observer, and no menu is offered.
        ActionObserver o = new ActionObserver() {

            @Override
            public void refresh() {
                _snTable.getModel().raiseDataChanged();
            }

            @Override
            public Point getClickPoint() {
                return _p;
            }

            @Override
            public Component getComponent() {
                return _snTable.getBodyTable();
            }

            @Override
            public AAMenu getMenu() {
                return null;
            }

            @Override
            public SNLayout getSNLayout() {
                return snCompObserver.getLayout();
            }

            @Override
            public SNApplication getApplication() {
                return IMConsole.getContainer().getSelectedApplication();
            }

        };

        ActionDispatcher dispatcher = new ActionDispatcher(actions, o);
        dispatcher.dispatch();
    }
}
