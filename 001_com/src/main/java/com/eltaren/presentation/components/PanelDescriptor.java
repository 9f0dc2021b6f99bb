/*
 * Container that builds one child descriptor per map in its Components data through
 * SNComponentFactory, with itself as parent, then lays them out inside an SNPanel captioned by the
 * Label entry.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNPanel;
import com.eltaren.presentation.containers.SNComponentRenderer;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PanelDescriptor extends SNContainer {

	/**
	 * Filled only when getSNBean runs, so getContainerSNComponents returns an empty list before
	 * the panel is built.
	 */
	private List<SNComponent> _components = new ArrayList<SNComponent>();
	private String _caption;
	
	public PanelDescriptor(SNLayout layout, SNTab tab,
			SNContainer container, Map<String, Object> data) {
		super(layout, tab, container, data);

		_caption = (String)data.get("Label");
	}

	@Override
	public void setValue(Object value) {
		// no op
	}

	@Override
	public List<SNComponent> getContainerSNComponents() {
		return _components;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected SNBean getSNBean() {
		List<Map<String,Object>> comps = (List<Map<String,Object>>)getData().get("Components");
		
		// Without a Components list the panel is rendered with no children.
		if(comps != null)
		{
			for(Map<String,Object> node : comps){
				_components.add(SNComponentFactory.createComponentDescriptor(this.getLayout(), this.getTab(), this, node));
			}
		}
		
		SNPanel panel = new SNPanel(this, _caption);
		
		SNComponentRenderer.renderPanel((AAPanel)panel.getBean(), _components);
		return panel;
	}
}
