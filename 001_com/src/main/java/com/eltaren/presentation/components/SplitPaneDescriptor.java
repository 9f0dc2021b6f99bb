/*
 * Container descriptor that lays out child descriptors in two panels. The constructor reads
 * divider location, orientation, grippy-bar and one-touch flags from the component map. getSNBean
 * then creates child descriptors from "LeftComponents" and "RightComponents" and renders each list
 * into its own AAPanel. It wraps the two panels in a split pane bean when a divider is wanted, or
 * in a two-column bean otherwise. getContainerSNComponents exposes the children, left first.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.bean.SplitPaneBean;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNMultiColumnSplitBean;
import com.eltaren.admin.snbean.SNSplitPaneBean;
import com.eltaren.presentation.containers.SNComponentRenderer;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

public class SplitPaneDescriptor extends SNContainer
{
    private List<SNComponent> _leftComponents;
    private List<SNComponent> _rightComponents;
    //Contains left and right components.
    private List<SNComponent> _allComponents;
    /**
     * -1 means no explicit location. In that case only the 50% setting in getSNBean applies.
     */
    private int _dividerLocation;
    private String _orientation;
    private boolean _hasDivider;
    private boolean _isOneTouchExpandable;

    public SplitPaneDescriptor(SNLayout layout, SNTab tab, SNContainer parent,
                               Map<String, Object> component)
    {
        super(layout, tab, parent, component);
        Long longDividerLocation = (Long)component.get("DividerLocation");
        if (longDividerLocation != null)
            _dividerLocation = longDividerLocation.intValue();
        else
            _dividerLocation = -1;
        _orientation = (String)component.get("Orientation");
        _leftComponents = new ArrayList<SNComponent>();
        _rightComponents = new ArrayList<SNComponent>();
        // Enabled when the key is present and its value is anything but the exact string "False".
        // So "True" enables it, and so does "false", because the check is case-sensitive.
        _hasDivider = (component.get("HasGrippyBar") != null
            && !(component.get("HasGrippyBar").equals("False")));
        // Without a divider this flag is never read and stays false.
        if (_hasDivider)
            _isOneTouchExpandable =
                (component.get("OneTouchExpandable") != null
                && !(component.get("OneTouchExpandable").equals("False")));
    }

    protected SNBean getSNBean()
    {
        // Child descriptors are created here, during bean construction, so both child lists are
        // empty until getSNBean has run.
        List<Map<String, Object>> leftComponents =
            (List<Map<String, Object>>)getData().get("LeftComponents");
        if (leftComponents != null)
            for (int i = 0; i < leftComponents.size(); i++)
                _leftComponents.add(SNComponentFactory.createComponentDescriptor
                        (getLayout(), getTab(), this, leftComponents.get(i)));
        List<Map<String, Object>> rightComponents =
            (List<Map<String, Object>>)getData().get("RightComponents");
        if (rightComponents != null)
            for (int i = 0; i < rightComponents.size(); i++)
                _rightComponents.add(SNComponentFactory.createComponentDescriptor
                        (getLayout(), getTab(), this, rightComponents.get(i)));
        AAPanel leftPanel = new AAPanel();
        SNComponentRenderer.renderPanel(leftPanel, _leftComponents);
        AAPanel rightPanel = new AAPanel();
        SNComponentRenderer.renderPanel(rightPanel, _rightComponents);
        SNBean result = null;
        if (_hasDivider)
        {
            result = new SNSplitPaneBean(this);
            SplitPaneBean splitPane = (SplitPaneBean)result.getBean();
            // The percentage is set first so there is a default. An explicit DividerLocation of 0
            // or more then overrides it.
            splitPane.setDividerLocationAsPercentage(0.5);
            if (_dividerLocation >= 0)
                splitPane.setDividerLocation(_dividerLocation);
            if (_orientation != null)
                splitPane.setOrientation(_orientation);
            if (_isOneTouchExpandable)
                splitPane.setOneTouchExpandable(true);
            splitPane.setFirstComponent(leftPanel);
            splitPane.setSecondComponent(rightPanel);
            splitPane.resetToPreferredSizes();
        }
        else
        {
            // The no-divider path passes the container's inherited _top, _left, _bottom and _right
            // as padding.
            List<JComponent> components = new ArrayList<JComponent>();
            components.add(leftPanel);
            components.add(rightPanel);
            Insets padding = new Insets(_top, _left, _bottom, _right);
            result = new SNMultiColumnSplitBean(this, true, true, components,
                                                 false, padding);
        }
        return result;
    }

    public List<SNComponent> getContainerSNComponents()
    {
        // Built once, on the first call, from whatever the left and right lists hold at that
        // moment, then returned as cached.
        if(_allComponents == null)
        {
            _allComponents = new ArrayList<SNComponent>();
            _allComponents.addAll(_leftComponents);
            _allComponents.addAll(_rightComponents);
        }

        return _allComponents;
    }

    /**
     * The container has no value of its own, so this is a no-op.
     */
    public void setValue(Object value)
    {
    }
}
