/*
 * Builds a BorderLayoutPanel from a data map whose "Center", "North", "South", "West" and "East"
 * entries each list child component maps. getSNBean turns each map into a child descriptor through
 * SNComponentFactory and renders each non-empty region into its own transparent AAPanel. The same
 * per-region add methods later rebuild a single region when callers add an external component or
 * remove a child. Each region panel is therefore created once and refilled afterwards. Those later
 * calls cast getComponent() to BorderLayoutPanel, so it must return one.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.bean.BorderLayoutPanel;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNBorderLayoutPanel;
import com.eltaren.presentation.containers.SNComponentRenderer;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.border.EmptyBorder;

public class BorderLayoutPanelDescriptor extends SNContainer{
	/**
	 * Child descriptors per region, filled by getSNBean in data order; they are what every region
	 * rebuild renders.
	 */
	private List<SNComponent> _centerComps = new ArrayList<SNComponent>();
	private List<SNComponent> _northComps = new ArrayList<SNComponent>();
	private List<SNComponent> _southComps = new ArrayList<SNComponent>();
	private List<SNComponent> _westComps = new ArrayList<SNComponent>();
	private List<SNComponent> _eastComps = new ArrayList<SNComponent>();

	/**
	 * Region panels stay null until their region is first rendered; each is then attached to the
	 * BorderLayoutPanel once and reused.
	 */
	private AAPanel _centerPanel;
	private AAPanel _northPanel;
	private AAPanel _southPanel;
	private AAPanel _westPanel;
	private AAPanel _eastPanel;
	
	public BorderLayoutPanelDescriptor(SNLayout layout, SNTab tab, SNContainer parent, Map<String, Object> data){
		super(layout, tab, parent, data);
	}
	
	@Override
	public void setValue(Object value){		
		//By default does nothing.
	}
	
	@Override
	public List<SNComponent> getContainerSNComponents(){
		// Collects children as center, north, south, east, then west, which differs from the order
		// in which getSNBean builds the regions.
		List<SNComponent> components = new ArrayList<SNComponent>();
		components.addAll(_centerComps);
		components.addAll(_northComps);
		components.addAll(_southComps);
		components.addAll(_eastComps);
		components.addAll(_westComps);
		return components;
	}

	@Override
	protected SNBean getSNBean(){
		Map<String, Object> data = getData();
		SNLayout layout = getLayout();
		SNTab tab = getTab();
		// A missing region key yields null and that region gets no children; an empty list has the
		// same effect.
		List<Map<String, Object>> comps = (List<Map<String, Object>>)data.get("Center");
		if (comps != null){
			for (Map<String, Object> compMap : comps){
				_centerComps.add(SNComponentFactory.createComponentDescriptor(layout, tab, this, compMap));
			}
		}

		comps = (List<Map<String, Object>>)data.get("North");
		if (comps != null){
			for (Map<String, Object> compMap : comps){
				_northComps.add(SNComponentFactory.createComponentDescriptor(layout, tab, this, compMap));
			}
		}
		
		comps = (List<Map<String, Object>>)data.get("South");
		if (comps != null){
			for (Map<String, Object> compMap : comps){
				_southComps.add(SNComponentFactory.createComponentDescriptor(layout, tab, this, compMap));
			}
		}

		comps = (List<Map<String, Object>>)data.get("West");
		if (comps != null){
			for (Map<String, Object> compMap : comps){
				_westComps.add(SNComponentFactory.createComponentDescriptor(layout, tab, this, compMap));
			}
		}

		comps = (List<Map<String, Object>>)data.get("East");
		if (comps != null){
			for (Map<String, Object> compMap : comps){
				_eastComps.add(SNComponentFactory.createComponentDescriptor(layout, tab, this, compMap));
			}
		}
		// Margins inherited from the container become the panel's insets.
		SNBorderLayoutPanel borderLayoutPanel = new SNBorderLayoutPanel(this, new Insets(_top, _left, _bottom, _right));

		BorderLayoutPanel panel = (BorderLayoutPanel)borderLayoutPanel.getBean();
		// Only regions with children get a panel here; an empty region stays without one until
		// addExtern adds a component to it.
		if (!_centerComps.isEmpty()){
			addCenter(panel, null);
		}
		
		if (!_northComps.isEmpty()){
			addNorth(panel, null);
		}

		if (!_southComps.isEmpty()){
			addSouth(panel, null);
		}
		
		if (!_westComps.isEmpty()){
			addWest(panel, null);
		}

		if (!_eastComps.isEmpty()){
			addEast(panel, null);
		}
		return borderLayoutPanel;
	}
	
	/**
	 * Creates and attaches the region panel on first use, otherwise clears it, then renders the
	 * stored children followed by extraComp. extraComp is not added to _centerComps, so the next
	 * rebuild of this region, such as one triggered by removeCenter, drops it.
	 */
	private void addCenter(BorderLayoutPanel panel, SNComponent extraComp){
		if (_centerPanel == null){
			_centerPanel = new AAPanel();
			panel.addCenter(_centerPanel);
		}
		else{
			_centerPanel.removeAll();
		}
		_centerPanel.setTransparent();
		List<SNComponent> comps = new ArrayList<SNComponent>();
		comps.addAll(_centerComps);
		if (extraComp != null) {
			comps.add(extraComp);
		}
		SNComponentRenderer.renderPanel(_centerPanel, comps);
	}

	/**
	 * Same steps as addCenter for the north region and _northComps.
	 */
	private void addNorth(BorderLayoutPanel panel, SNComponent extraComp){
		if (_northPanel == null){
			_northPanel = new AAPanel();
			panel.addNorth(_northPanel);
		}
		else{
			_northPanel.removeAll();
		}
		_northPanel.setTransparent();
		List<SNComponent> comps = new ArrayList<SNComponent>();
		comps.addAll(_northComps);
		if (extraComp != null) {
			comps.add(extraComp);
		}
		SNComponentRenderer.renderPanel(_northPanel, comps);
	}
	
	private void addSouth(BorderLayoutPanel panel, SNComponent extraComp){
		if (_southPanel == null){
			_southPanel = new AAPanel();
			panel.addSouth(_southPanel);
		}
		else{
			_southPanel.removeAll();
		}
		_southPanel.setTransparent();
		List<SNComponent> comps = new ArrayList<SNComponent>();
		comps.addAll(_southComps);
		if (extraComp != null) {
			comps.add(extraComp);
		}
		SNComponentRenderer.renderPanel(_southPanel, comps);
	}
	
	private void addWest(BorderLayoutPanel panel, SNComponent extraComp){
		if (_westPanel == null){
			_westPanel = new AAPanel();
			panel.addWest(_westPanel);
		}
		else{
			_westPanel.removeAll();
		}
		_westPanel.setTransparent();
		List<SNComponent> comps = new ArrayList<SNComponent>();
		comps.addAll(_westComps);
		if (extraComp != null) {
			comps.add(extraComp);
		}
		SNComponentRenderer.renderPanel(_westPanel, comps);
	}
	
	private void addEast(BorderLayoutPanel panel, SNComponent extraComp){
		if (_eastPanel == null){
			_eastPanel = new AAPanel();
			// Only the east panel gets a one-pixel empty border on its right side.
			_eastPanel.setBorder(new EmptyBorder(0, 0, 0, 1));
			panel.addEast(_eastPanel);
		}
		else{
			_eastPanel.removeAll();
		}
		_eastPanel.setTransparent();
		List<SNComponent> comps = new ArrayList<SNComponent>();
		comps.addAll(_eastComps);
		if (extraComp != null) {
			comps.add(extraComp);
		}
		SNComponentRenderer.renderPanel(_eastPanel, comps);
	}
	
	/**
	 * A second external component replaces the first, because each call rebuilds the region from
	 * _centerComps plus only the new one.
	 */
	public void addExternCenter(SNComponent snComponent){
		addCenter((BorderLayoutPanel)getComponent(), snComponent);
	}
	
	public void addExternNorth(SNComponent snComponent){
		addNorth((BorderLayoutPanel)getComponent(), snComponent);
	}
	
	public void addExternSouth(SNComponent snComponent){
		addSouth((BorderLayoutPanel)getComponent(), snComponent);
	}

	public void addExternWest(SNComponent snComponent){
		addWest((BorderLayoutPanel)getComponent(), snComponent);
	}

	public void addExternEast(SNComponent snComponent){
		addEast((BorderLayoutPanel)getComponent(), snComponent);
	}
	
	/**
	 * Removes the first equal child (nothing if absent) and rebuilds the region; the region panel
	 * stays attached even when no children remain, and any external component shown there is
	 * dropped.
	 */
	public void removeCenter(SNComponent snComponent){
		_centerComps.remove(snComponent);
		addCenter((BorderLayoutPanel)getComponent(), null);
	}

	public void removeNorth(SNComponent snComponent){
		_northComps.remove(snComponent);
		addNorth((BorderLayoutPanel)getComponent(), null);
	}

	public void removeSouth(SNComponent snComponent){
		_southComps.remove(snComponent);
		addSouth((BorderLayoutPanel)getComponent(), null);
	}

	public void removeWest(SNComponent snComponent){
		_westComps.remove(snComponent);
		addWest((BorderLayoutPanel)getComponent(), null);
	}

	public void removeEast(SNComponent snComponent){
		_eastComps.remove(snComponent);
		addEast((BorderLayoutPanel)getComponent(), null);
	}

}
