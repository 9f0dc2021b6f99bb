/*
 * Builds an HTML viewer whose scroll pane choice comes from the parent, which must be an
 * HTMLViewerDescriptor. It adds cursor, hover and link mouse-tracking listeners. Hovering an
 * element shows its title attribute in the status bar and, when non-empty, as a markdown tooltip.
 * Clicking a navigate: link calls the parent's navigate, and any other link gets the default
 * LinkListener handling.
 */
package com.eltaren.admin.snbean;

import com.eltaren.admin.bean.HTMLViewerBean;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.components.HTMLViewerDescriptor;
import com.eltaren.presentation.components.SNComponent;

import javax.swing.JComponent;

import org.xhtmlrenderer.render.Box;
import org.xhtmlrenderer.swing.BasicPanel;
import org.xhtmlrenderer.swing.CursorListener;
import org.xhtmlrenderer.swing.HoverListener;
import org.xhtmlrenderer.swing.LinkListener;

/**
 * An SNHTMLViewer is used to render HTML in a panel
 *
 */
public class SNHTMLViewerBean extends SNBean {
	
	private HTMLViewerBean _bean;
	
	public SNHTMLViewerBean(SNComponent parent) {
		super(parent);
	}
	
	@Override
	public JComponent createBean(){
		// ClassCastException here if the parent is not an HTMLViewerDescriptor.
		HTMLViewerDescriptor descriptor = (HTMLViewerDescriptor)_parent;
		_bean = new HTMLViewerBean(descriptor.hasScrollPane());
		_bean.getXHTMLPanel().addMouseTrackingListener(new CursorListener());
		_bean.getXHTMLPanel().addMouseTrackingListener(new HoverListener());
		// The listener's behaviour is overridden for hover and for link clicks.
		_bean.getXHTMLPanel().addMouseTrackingListener(new LinkListener() {
		    public void onMouseOver(BasicPanel panel, Box box) {
		        try {
		        	String title = box.getElement().getAttribute("title");
		        	// A title is used as a tooltip only when it is non-null and non-empty.
		        	if ((title != null) && !title.equals("")) {
			            IMConsole.getContainer().getStatusBar().displayMessage(title, null);
			    		_bean.getXHTMLPanel().setToolTipText(Utils.markdown(title));
		        	}else {
			            // A missing or empty title still goes to the status bar, and the tooltip
			            // is cleared.
			            IMConsole.getContainer().getStatusBar().displayMessage(title, null);
			    		_bean.getXHTMLPanel().setToolTipText(null);        		
		        	}
		        } catch (Exception e) {
		        	// Errors are passed to SafeSwing's handler instead of escaping the renderer's
		        	// mouse handling.
		        	SafeSwing invoker = new SafeSwing();
		        	invoker.handleException(e);
		        }
		    }
		    
		    @Override
		    public void linkClicked(BasicPanel panel, String uri) {
		    	try {
		    		// Strips the prefix, so navigate:orders/42 calls navigate(panel, "orders/42").
		    		if (uri.startsWith("navigate:")) {
		    			((HTMLViewerDescriptor)_parent).navigate(panel, uri.substring("navigate:".length()));
		    		} else {
		    			// Any other URI gets the LinkListener default handling.
		    			super.linkClicked(panel, uri);
		    		}
		    	}catch(Exception e) {
		        	SafeSwing invoker = new SafeSwing();
		        	invoker.handleException(e);
		    	}
		    }
		});
		return _bean;
	}
}
