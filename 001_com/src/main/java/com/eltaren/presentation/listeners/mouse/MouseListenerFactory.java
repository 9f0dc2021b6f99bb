/*
 * Builds the mouse listeners for SNBean, SNTable bodies and headers, context menus, tree context
 * menus and help items, each wrapped in a SafeMouseListener. ContextMenuClickListener and
 * SNTableClickListener have protected constructors, so code outside this package gets them through
 * these methods.
 */
package com.eltaren.presentation.listeners.mouse;

import com.eltaren.admin.bean.SNTable;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.help.HelpItem;

import java.awt.Component;
import java.awt.event.MouseListener;

/**
 * <p>
 * Factory to ensure that all mouse listeners are protected from unhandled
 * exceptions.
 * </p>
 */
public class MouseListenerFactory {
    // ---------------------------------------------------------------------------------------------
    public static MouseListener createSNBeanMouseListener(SNBean bean) {
        return new SafeMouseListener(new SNBeanMouseListener(bean));
    }

    // -----------------------------------------------------------------------------
    public static MouseListener createClickListener(SNTable parent) {
        // The listener behind this one handles left, right and double clicks on the table body and
        // calls the observer's click APIs.
        return new SafeMouseListener(new SNTableClickListener(parent));
    }

    // ---------------------------------------------------------------------------------------------
    public static MouseListener createSNTableHeaderFilterListener(
            SNTable parent) {
        return new SafeMouseListener(new SNTableHeaderFilterListener(parent));
    }

    // ---------------------------------------------------------------------------------------------
    public static MouseListener createSNTableHeaderSortListener(
            SNTable parent) {
        return new SafeMouseListener(new SNTableHeaderSortListener(parent));
    }

    // -----------------------------------------------------------------------------
    public static MouseListener createContextMenuClickListener(Component tbl,
            String rightClickApi) {
        // Without a layout the right-click API is called with an empty argument list.
        return new SafeMouseListener(new ContextMenuClickListener(tbl,
                rightClickApi));
    }

    // -----------------------------------------------------------------------------
    public static MouseListener createContextMenuClickListener(Component tbl,
            String rightClickApi, SNLayout layout) {
        // The layout's arguments are passed to the right-click API on each right click.
        return new SafeMouseListener(new ContextMenuClickListener(tbl,
                rightClickApi, layout));
    }

    // -----------------------------------------------------------------------------
    public static MouseListener createSNTreeContextMenuClickListener(Component component,
            String rightClickApi, SNLayout layout) {
        // Takes the same arguments as the layout form above but builds a different listener class.
        return new SafeMouseListener(new SNTreeContextMenuListener(component,
                rightClickApi, layout));
    }

    // ---------------------------------------------------------------------------------------------
    public static MouseListener createHelpItemMouseListener(HelpItem rootHelpItem) {
        return new SafeMouseListener(new HelpItemMouseListener(rootHelpItem));
    }

    // ---------------------------------------------------------------------------------------------
}
