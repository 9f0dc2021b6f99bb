/*
 * Container that lays out groups of child components as columns, or as rows when horizontal. The
 * groups come from the descriptor's Columns entry, a list of lists of maps. getSNBean creates each
 * child through SNComponentFactory, renders each group onto its own AAPanel, and wraps the panels
 * in an SNMultiColumnSplitBean. That bean receives the box, flow, inset and gap settings.
 * getContainerSNComponents flattens the groups into a single list of children.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNMultiColumnSplitBean;
import com.eltaren.presentation.containers.SNComponentRenderer;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Responsible for handling multiple sets of controls, in vertical or horizontal fashion.
 *
 */
public class MultiColumnPanelDescriptor extends SNContainer {

    protected List<List<SNComponent>> _allComponents;
    protected boolean _horizontal;
    protected boolean _useBox;
    protected boolean _useFlow;
    /**
     * -1 means no gap is set; only values of 0 or more are applied to the bean.
     */
    private int _vGap = -1;
    private int _hGap = -1;

    public MultiColumnPanelDescriptor(SNLayout sNLayout, SNTab sNTab, SNContainer parent, Map<String, Object> data) {
        super(sNLayout, sNTab, parent, data);
        _allComponents = new ArrayList<List<SNComponent>>();
        _horizontal = getBool(data, "Horizontal");
        _useBox = getBool(data, "Box");
        _useFlow = getBool(data, "Flow");
        _vGap = getInt(data, "VGap");
        _hGap = getInt(data, "HGap");
    }

    public MultiColumnPanelDescriptor(SNLayout sNLayout, SNTab sNTab, SNContainer parent, Map<String, Object> data, boolean horizontal) {
        this(sNLayout, sNTab, parent, data);
        // Replaces whatever Horizontal value the map held with the caller's choice.
        _horizontal = horizontal;
    }

    @Override
    protected SNBean getSNBean() {
        // Children are created here rather than in the constructor, so getContainerSNComponents is
        // empty until the bean is built. Each call appends another full set of columns to
        // _allComponents.
        List collist = (List) getData().get("Columns");
        if (collist != null) {
            for (Object column : collist) {
                List<SNComponent> components = new ArrayList<SNComponent>();
                List<Map> clist = (List<Map>) column;
                for (Map item : clist) {
                    SNComponent component = SNComponentFactory.createComponentDescriptor(getLayout(), getTab(), this, item);
                    components.add(component);
                }
                _allComponents.add(components);
            }
        }
        List panelList = new ArrayList();
        for (List<SNComponent> cList : _allComponents) {
            AAPanel p = new AAPanel();
            SNComponentRenderer.renderPanel(p, cList);
            panelList.add(p);
        }
        // The inherited margins are passed in Insets order: top, left, bottom, right.
        SNMultiColumnSplitBean result = new SNMultiColumnSplitBean(this, _horizontal, _useBox, panelList, _useFlow, new Insets(_top, _left, _bottom, _right));
        if (_vGap >= 0 ) {
            result.setVGap(_vGap);
        }
        if (_hGap >= 0 ) {
            result.setHGap(_hGap);
        }
        return result;
    }

    @Override
    public List<SNComponent> getContainerSNComponents() {
        List<SNComponent> result = new ArrayList<SNComponent>();
        for (List<SNComponent> list : _allComponents) {
            result.addAll(list);
        }
        return result;
    }

    @Override
    public void setValue(Object obj) {
    }
}
