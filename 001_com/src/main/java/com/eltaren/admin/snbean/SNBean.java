/*
 * Base for Swing widgets owned by an SNComponent parent. The constructor stores the extra
 * arguments and the parent, then calls the subclass's createBean, so createBean can read
 * _additionalArgs and _parent but not fields that the subclass constructor sets later. The created
 * widget gets the parent's tooltip and, if present, a hover listener for the status-bar message.
 * addbeanListener later walks the widget's children and attaches key, focus and mouse listeners
 * built from this bean.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.components.SNComponent;
import com.eltaren.presentation.listeners.focus.FocusListenerFactory;
import com.eltaren.presentation.listeners.key.KeyListenerFactory;
import com.eltaren.presentation.listeners.mouse.MouseListenerFactory;
import com.eltaren.presentation.listeners.mouse.SNBeanHoverStatusMessageListener;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JFrame;

public abstract class SNBean {
	
	private static final long serialVersionUID = 8232298318158907101L;
	protected SNComponent _parent;
	private JFrame _jframe;
	protected JComponent _bean;
	protected Object[] _additionalArgs;
	
	/**
	 * Leaves _parent and _bean null, which is why the parent-using methods check for null.
	 */
	public SNBean() {
		
	}
	
	/**
	 * Create the SNBean
	 * @param parent	The parent
	 */
	public SNBean(SNComponent parent, Object... additionalArgs) {
		// Must be assigned before createBean runs, because subclasses read their arguments from
		// here.
		_additionalArgs = additionalArgs;
		_parent = parent;
		// Subclass field initializers have not run yet at this point, so createBean sees only what
		// the superclass has set.
		_bean = createBean();
		_bean.setToolTipText(_parent.getToolTip());
		if (_parent.getStatusBarMessage() != null)
			_bean.addMouseListener(new SNBeanHoverStatusMessageListener(_parent.getStatusBarMessage()));
	}
	
	public void setCurrentFocussedComponent(boolean hasFocus) {
		if(_parent != null) {
			_parent.setCurrentHelpItem(hasFocus);
		}
	}
	
	/**
	 * Get the JFrame belonging to the bean
	 * @return
	 */
	public JFrame getFrame() {
		// Cached after the first lookup, and the found container is cast to JFrame.
		if (_jframe == null)
			_jframe = (JFrame)getTopLevelContainer(getBean());
		return _jframe;
	}
	
	public Container getTopLevelContainer(Container parent) {
		// Stops only at a container whose exact class is IMConsole, so the bean must sit inside
		// one.
		if (parent.getClass().equals(IMConsole.class))
			return parent;
		return getTopLevelContainer(parent.getParent());
	}
	
	public void setCurrentMouseComponent(boolean isEntering) {
		if(_parent != null) {
			_parent.displayDebugInfo(isEntering);
		}
	}
	
	public void helpRequested() {
		IMConsole.getContainer().launchHelp();
	}
	
	/**
	 * Register this bean's key, focus and mouse listeners on this JComponent
	 * and all its child Component objects
	 */
	public void addbeanListener() {
		// Without a parent no listeners are added. The bean itself is registered as focusable with
		// the parent, while listeners go only on its descendants.
		if(_parent != null) {	
			_parent.addFocusableComponent(_bean);
			traverseAndAdd(_bean);
		}
	}
	
	private void traverseAndAdd(JComponent bean) {
		Component[] components = bean.getComponents();
		// Each child receives its own new listener instances.
		for (Component cmp:components) {
			cmp.addKeyListener(KeyListenerFactory.createSNBeanKeyListener(this));
			cmp.addFocusListener(FocusListenerFactory.createSNBeanFocusListener(this));
			cmp.addMouseListener(MouseListenerFactory.createSNBeanMouseListener(this));
			if (cmp instanceof JComponent) {
				// A child's own tooltip is kept, and only an unset one inherits the parent's
				// tooltip.
				if (((JComponent)cmp).getToolTipText() == null) {
					((JComponent)cmp).setToolTipText(_parent.getToolTip());
				}
				// Recurses only into JComponent children, because plain AWT components are not
				// descended.
				traverseAndAdd((JComponent)cmp);
			}
		}
	}
	
	public JComponent getBean() {
		return _bean;
	}
	
	/**
	 * Called from the constructor before any subclass field initializers run.
	 */
	public abstract JComponent createBean();
	
	public void dispose() {
		// do nothing
	}
}
