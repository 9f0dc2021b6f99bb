/*
 * Lays SNComponents out into a panel. Ordinary components are stacked vertically, each headed by a
 * separator for its label or for a change of grouping. A component that fills the container takes
 * the centre of a BorderLayout, with the stack collected before it placed above it and any later
 * components below it. renderPanel reports whether any component filled the container.
 * addFormattedPanel sizes, aligns and indents each stacked component.
 */
package com.eltaren.presentation.containers;

import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.bean.Separator;
import com.eltaren.presentation.components.SNComponent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class SNComponentRenderer 
{
    private static final int INDENT_SIZE = 22; 
    static Color TRANSPARENT = new Color(0, 0, 0, 0);

    /**
     * For example, for components [A, B fills, C], A is stacked and moved NORTH when B arrives. B
     * goes in the CENTER, and C starts a new stack that ends up SOUTH. The method returns true.
     */
    public static boolean renderPanel(AAPanel formattedPanel, List<SNComponent> components)
    {
        AAPanel subPanel = formattedPanel;
        
        boolean ret = false;

        // The target panel's existing layout manager is replaced with a BorderLayout.
        subPanel.setLayout(new BorderLayout());
        AAPanel remainingPanel = new AAPanel(new BorderLayout());
        AAPanel subPanel2 = new AAPanel();
        subPanel2.setLayout(new BoxLayout(subPanel2, BoxLayout.Y_AXIS));
        String currentGroup = null;
        for (SNComponent component : components)
        {
			JComponent snComponentWrapper = component.getComponent();
            
            if (component.fillContainer())
            {
                ret = true;
                if (!component.hideLabel())
                    addSeperator(subPanel2, component.getLabel());
                if (subPanel2.getComponentCount() > 0)
                {
                    remainingPanel.add(subPanel2, BorderLayout.NORTH);
                    subPanel2.setTransparent();
                    subPanel2 = new AAPanel();
                    subPanel2.setLayout(new BoxLayout(subPanel2, BoxLayout.Y_AXIS));
                }
                remainingPanel.add(snComponentWrapper, BorderLayout.CENTER);
                if (component.fillGutter())
                {
                    // Ensures wizard tab always has the same appearance from top
                    //  - Up / Down button (INDENT_SIZE), 
                    //  - Gap
                    JPanel displayModeButtonPanel = new JPanel();
                    displayModeButtonPanel.setPreferredSize(new Dimension(INDENT_SIZE, 25));
                    // A fixed-width gap, one indent wide, is kept on the left of the filling
                    // component.
                    remainingPanel.add(displayModeButtonPanel, BorderLayout.WEST);
                }
            }
            else
            {
                String grouping = component.getGrouping();

                if (grouping != null)
                {
                    // A separator is added only when the grouping differs from the last grouped
                    // component. Ungrouped components do not reset it, so the groupings "X", none,
                    // "X" give a single "X" separator.
                    if (!grouping.equals(currentGroup))
                    {
                        addSeperator(subPanel2, grouping);
                        currentGroup = grouping;
                    }
                    addFormattedPanel(subPanel2, snComponentWrapper, component);
                }
                else
                {
                    if (!component.hideLabel())
                    {
                        addSeperator(subPanel2, component.getLabel());
                        addFormattedPanel(subPanel2, snComponentWrapper, component);
                    }
                    else
                        addFormattedPanel(subPanel2, snComponentWrapper, component);
                }
            }
        }
        
        // Add only remaining components to panel
        if (subPanel2.getComponentCount() > 0)
        {
            // Leftover components go SOUTH when something already fills the CENTER. Otherwise they
            // go NORTH, so they sit at the top.
            if (remainingPanel.getComponentCount() > 0) 
                remainingPanel.add(subPanel2, BorderLayout.SOUTH);
            else
                remainingPanel.add(subPanel2, BorderLayout.NORTH);
        }

        remainingPanel.setTransparent();
        subPanel2.setTransparent();

        subPanel.add(remainingPanel, BorderLayout.CENTER);
        return ret;
    }

    private static JComponent getIndent(JComponent wrapper, boolean indent)
    {
        AAPanel indenter = new AAPanel();
        // Indentation puts a strut INDENT_SIZE (22) pixels wide to the left of the component, in a
        // horizontal box.
        if (indent)
        {
            indenter.setPreferredSize(new Dimension(INDENT_SIZE, 0));
            indenter.setTransparent();
            AAPanel inetntPane = new AAPanel();
            inetntPane.setLayout(new BoxLayout(inetntPane, BoxLayout.X_AXIS));
            inetntPane.add(indenter);
            inetntPane.add(wrapper);
            inetntPane.setTransparent();
            return inetntPane;
        }
        else
            return wrapper;
    }

    public static void addSeperator(AAPanel panel, String groupingLabel)
    {
        Separator separator = new Separator(groupingLabel);
        panel.add(separator);
    }
    
    public static void addFormattedPanel(AAPanel subPanel, JComponent wrapper, SNComponent component)
    {
        // This holds FormattedComponent and configure it size
        AAPanel componentPanel = new AAPanel();
        componentPanel.setTransparent();
        // Put component into its own Panel, 
        // so this panel can be moved maximum width
        componentPanel.setLayout(new BorderLayout());

        // If a max width is set then make all components that size
        if (component.getMaxWidth() > 0)
        {
            Dimension dimension = wrapper.getPreferredSize();
            // The width is the width of "M" in the component's font times the maximum width. For
            // example, a 10-pixel "M" and a maximum width of 8 give 80 pixels, while the height
            // keeps its preferred value.
            int charSize = wrapper.getFontMetrics(wrapper.getFont()).stringWidth("M") * (int)component.getMaxWidth();
            int heightSize = (int) dimension.getHeight();

            dimension = new Dimension(charSize, heightSize);
            // Preferred, minimum and maximum size are all set to the same value, so layouts cannot
            // stretch or shrink the component.
            wrapper.setPreferredSize(dimension);
            wrapper.setMinimumSize(dimension);
            wrapper.setMaximumSize(dimension);
            AAPanel fixedSizePanel = new AAPanel(new BorderLayout());

            // NOTE: add left aligned even if right requested as label should be on right
            fixedSizePanel.add(wrapper, BorderLayout.WEST);
            // The empty label in the centre takes up the remaining width, keeping the fixed-size
            // component at the left.
            fixedSizePanel.add(new AALabel(""), BorderLayout.CENTER);
            fixedSizePanel.setTransparent();
            
            componentPanel.add(fixedSizePanel, BorderLayout.CENTER);
        }
        // if a right alignment is request and no size set then use right alignment
        else if (component.getAlignment() != null)
        {
            // Only an exact "Right" aligns the component to the east. Any other value centres it.
            if (component.getAlignment().equals("Right"))
            {
               componentPanel.add(wrapper, BorderLayout.EAST);
            }
            else
                componentPanel.add(wrapper, BorderLayout.CENTER);
        }
        else
            componentPanel.add(wrapper, BorderLayout.CENTER);
        
        // Components that show their label are indented, and those with hidden labels are not.
        subPanel.add(getIndent(componentPanel, !component.hideLabel()));
    }
}
