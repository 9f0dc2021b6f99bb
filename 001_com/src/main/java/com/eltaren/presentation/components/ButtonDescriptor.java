/*
 * Describes a button configured from its data map. On runTask it fetches a list of actions from
 * the presentation facade through its get API and dispatches them against an observer anchored at
 * the button. getSNBean builds the SNButton and keeps it so handleDefaultEnter can click it. The
 * button holds no value, is never dirty and always commits.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.antialias.AAMenu;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNButton;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.action.ActionDispatcher;
import com.eltaren.presentation.action.ActionObserver;
import com.eltaren.presentation.containers.SNApplication;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.MouseInfo;
import java.awt.Point;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.border.EmptyBorder;

public class ButtonDescriptor extends SNComponent {
	private boolean _collectPeerArgs;
	private boolean _rollOver;
	private boolean _noText;
	private Icon _icon;
	private boolean _defaultEnter;
	private boolean _warnIfDirty;
	/**
	 * Gaps are applied to the button only when zero or more; the -1 start is replaced by whatever
	 * getInt returns in the constructor.
	 */
	private int _vGap = -1;
	private int _hGap = -1;

	private SNButton _snButton;
	
	public ButtonDescriptor(SNLayout layout, SNTab tab, SNContainer parent, Map<String, Object> data) {
		super(layout, tab, parent, data);
		// Data keys read here are "Collect", "Icon", "Rollover", "NoText", "DefaultEnter", "VGap",
		// "HGap" and "WarnIfDirty"; an icon is looked up only when an "Icon" key is present.
		_collectPeerArgs = getBool(data, "Collect");
		String iconKey = (String)data.get("Icon");
		if (iconKey != null){
			_icon = IMConsole.getResourceFacade().getIcon(iconKey);
		}
		_rollOver = getBool(data, "Rollover");
		_noText = getBool(data, "NoText");
		_defaultEnter = getBool(data, "DefaultEnter");
		_vGap = getInt(data, "VGap");	
		_hGap = getInt(data, "HGap");
		_warnIfDirty = getBool(data, "WarnIfDirty");
	}

	public void runTask(Point clicPoint){
		// With unsaved tab data, YES commits every child of the layout and continues, CANCEL
		// returns before anything is fetched, and any other answer continues without committing.
		if (_warnIfDirty && getTab().isDirty()){
			int r = Utils.displayWarning(getComponent(), Utils.localizeCaption("[lbl.warning.data.not.applied]"));
			if (r == JOptionPane.YES_OPTION){
				getLayout().commitAllChildren();
			}
			else if (r == JOptionPane.CANCEL_OPTION){
				return;
			}
		}
		List<Object> args = getArguments();
		// With "Collect" set, the tab's peer component values for this button's id go in as one
		// extra argument.
		if (_collectPeerArgs){
			args.add(getTab().getPeerComponentValues(getId()));
		}
		// The wait cursor covers only the facade call; the finally block clears it even when the
		// call throws, which then leaves runTask before any dispatch.
		IMConsole.getContainer().setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List<Map<String, Object>> actions;
		try {
			actions = (List<Map<String, Object>>)PresentationBuilderFacade.getInstance().getObject(getGetApi(), args);
			publish("");
		} finally {
			IMConsole.getContainer().setCursor(null);
		}
		ActionObserver observer = new ActionObserver(){
			@Override public Point getClickPoint(){
				// Converts the pointer's screen location to button-relative coordinates, e.g. a
				// pointer at (500, 300) and a button at (450, 280) give (50, 20).
				Point mousePoint = MouseInfo.getPointerInfo().getLocation();
				Point locOnScreen = ButtonDescriptor.this.getComponent().getLocationOnScreen();
				return new Point(mousePoint.x - locOnScreen.x, mousePoint.y - locOnScreen.y);
			}
			@Override public Component getComponent(){return ButtonDescriptor.this.getActionListenerComponent();}
			@Override public void refresh(){}
			@Override public AAMenu getMenu(){return null;}
			@Override public SNLayout getSNLayout(){return ButtonDescriptor.this.getLayout();}
			@Override public SNApplication getApplication(){return IMConsole.getContainer().getSelectedApplication();}		
		};
		if (actions != null){
			new ActionDispatcher(actions, observer).dispatch();
		}

	}

	@Override
	protected SNBean getSNBean(){
		// With "NoText" set, the button is built with null text.
		String text = null;
		if (!_noText){
			text = getLabel();
		}
		SNButton button = new SNButton(this, text);
		if (_icon != null){
			button.setIcon(_icon);
		}
		if (_rollOver){
			button.setRolloverEnabled(true);
		}
		if (_vGap >= 0) {
			button.setVGap(_vGap);
		}
		if (_hGap >= 0) {
			button.setHGap(_hGap);
		}
		button.getBean().setBorder(new EmptyBorder(_top, _left, _bottom, _right));
		_snButton = button;
		return button;
	}

	@Override
	public void setValue(Object value){		
		//By default does nothing.
	}

	@Override
	public void populateJComponent(boolean application) {
		//By default does nothing.
	}
	
	@Override
	public boolean commitJComponent(){
		return true;
	}
	
	@Override
	public boolean dirty(){
		return false;
	}

	@Override
	public boolean canAddRunButtonToToolbar(){
		return false;
	}
	
	@Override
	public boolean canPopulate(boolean application) {
		return false;
	}

	@Override
	public boolean hasDelayedPopulate() {
		return true;
	}
	
	@Override
	public Object getValue(){
		return null;
	}
	
	private Component getActionListenerComponent(){
		return getComponent();
	}
	
	@Override
	public boolean handleDefaultEnter() {
		// Clicks the button only when "DefaultEnter" is set and the button is showing; getSNBean
		// must have run first so that _snButton is set.
		if (_defaultEnter && getComponent().isShowing()){
			_snButton.getAAButton().doClick();
			return true;
		}
		return false;
	}	

}
