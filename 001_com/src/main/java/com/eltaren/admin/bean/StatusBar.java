/*
 * Shows progress, messages and errors at the bottom of the window: it observes frame responses and
 * keeps one descriptor per job handle. It displays a percentage only while exactly one job runs.
 * progress creates or updates a job's descriptor and refreshes the bar, labels, window title and
 * cancel button. responseComplete and responseTimeout drop the job and reset the display once none
 * remain. Errors shown through displayError are also kept, newest first, in a short timestamped
 * history that a click on the history icon lists in a popup.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAMenuItem;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.util.ColorUtils;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.Server;
import com.eltaren.presentation.listeners.action.SafeActionListener;
import com.eltaren.sdk.service.FrameResponse;
import com.eltaren.sdk.service.FrameResponseObserver;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class StatusBar extends AAPanel implements FrameResponseObserver {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 2391563231322564939L;
	
	/**
	 * Running jobs keyed by response handle; an entry is added on a handle's first progress frame
	 * and removed on completion or timeout.
	 */
	private Map<String, ProgressDescriptor> _jobs = new HashMap<String, ProgressDescriptor>();
		
	private AALabel lblCaption;
	private AALabel lblPercent;
	private AAButton btnCancel;	
	private JProgressBar progressBar;	
	
	/**
	 * Each row is {timestamp, text}; index 0 is the newest.
	 */
	private List<String[]> msgHistory;
	/**
	 * Reused for every timestamp and set to the current time before formatting.
	 */
	private GregorianCalendar calendar;
	private SimpleDateFormat df;
	private AALabel lblHistory;	
	/**
	 * Largest number of error rows kept.
	 */
	private final static int historyCapacity = 25;  
	/**
	 * Alternating popup row backgrounds, chosen by the parity of the row's index.
	 */
	private Color lightBlue;
	private Color darkBlue;

	/**
	 * Default Constructor
	 */
	public StatusBar() {
		setBorder(new EmptyBorder(2, 5, 2, 5));				
		setLayout(new BorderLayout());
		
		AAPanel compositePan = new AAPanel();
		compositePan.setPreferredSize(new Dimension(0, 20));
		
		compositePan.setLayout(new BorderLayout());
		this.add(compositePan);
		
		// --- history button ---
		lblHistory = new AALabel();		
		lblHistory.setIcon(Utils.xxx_createImageIcon("history.png", ""));
		lblHistory.setBorder(new EmptyBorder(0, 0, 0, 5));		
		lblHistory.setCursor(new Cursor(Cursor.HAND_CURSOR));
		msgHistory = new ArrayList<String[]>();
		
		calendar = new java.util.GregorianCalendar();
		df = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss]");
			
		lblHistory.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) { showHistory(); }
			public void mouseEntered(MouseEvent e) {}
			public void mouseExited(MouseEvent e) {}
			public void mousePressed(MouseEvent e) {}
			public void mouseReleased(MouseEvent e) {}
		});
		
		lightBlue = new Color(114, 179, 243);
		darkBlue = new Color(172, 210, 248);
		// ----------		
		
		lblCaption = new AALabel();
		// A zero preferred size keeps a long caption from widening the panel's preferred size.
		lblCaption.setPreferredSize(new Dimension(0, 0));
		lblCaption.setText("");
		
		AAPanel captionPanel = new AAPanel();
		captionPanel.setLayout(new BorderLayout());
		captionPanel.add(lblCaption, BorderLayout.CENTER);		
		captionPanel.add(lblHistory, BorderLayout.EAST);
		
		compositePan.add(captionPanel, BorderLayout.CENTER);
		
		JSeparator captionSeparator = new JSeparator();
		captionSeparator.setOrientation(JSeparator.VERTICAL);
		captionSeparator.setPreferredSize(new Dimension(5,0));
		compositePan.add(captionSeparator, BorderLayout.EAST);
								
		AAPanel progressPanel = new AAPanel();
		progressPanel.setLayout(new BorderLayout());
		add(progressPanel, BorderLayout.EAST);

		AAPanel percentPanel = new AAPanel();
		percentPanel.setLayout(new BorderLayout());
		progressPanel.add(percentPanel);
				
		lblPercent = new AALabel();
		lblPercent.setHorizontalAlignment(SwingConstants.CENTER);
		lblPercent.setPreferredSize(new Dimension(70, 0));
		lblPercent.setText("");
		percentPanel.add(lblPercent);
		
		JSeparator percentSeparator = new JSeparator();
		percentPanel.add(percentSeparator, BorderLayout.EAST);
		percentSeparator.setPreferredSize(new Dimension(5,0));
		percentSeparator.setOrientation(JSeparator.VERTICAL);
		
		AAPanel progressBarPanel = new AAPanel();
		progressBarPanel.setBorder(new EmptyBorder(2, 2, 2, 2));
		BorderLayout progressPanelLayout = new BorderLayout();
		progressPanelLayout.setHgap(2);
		progressBarPanel.setLayout(progressPanelLayout);
		progressPanel.add(progressBarPanel, BorderLayout.EAST);
		
		progressBar = new JProgressBar();
		progressBarPanel.add(progressBar, BorderLayout.EAST);		
		progressBar.setValue(0);		
		progressBar.setPreferredSize(new Dimension(150, 0));
		
		btnCancel = new AAButton();
		btnCancel.setPreferredSize(new Dimension(80, 22));
		// Raw key text; progress replaces it with the localized caption before showing the button.
		btnCancel.setText("[btn.cancel]");
		btnCancel.addActionListener(new SafeActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						cancelJobs();						
					}
				}));
		progressBarPanel.add(btnCancel, BorderLayout.WEST);
	
		// Called last because it touches the button, labels and bar built above; the bar starts
		// with the button hidden and the labels blank.
		resetMe();
		
	}	
	
	public AAButton getCancelButton() {
		return btnCancel;
	}
	
	
	/**
	 * progress
	 * 
	 * Updates the status bar with detailed information about a running job. 
	 * 
	 * @param response FrameResponse
	 * @param sequence int
	 * @param text String
	 * @param metaData List
	 * @param payload Map
	 */
	public void progress(FrameResponse response, int sequence, String text, List<Object> metaData, Map<String, Object> payload) {
	
		// The first frame for a handle creates its descriptor; later frames update that same one.
		ProgressDescriptor descriptor = null;
		if (_jobs.containsKey(response.getHandle())) { 
			descriptor = _jobs.get(response.getHandle());
		} else {
			descriptor = new ProgressDescriptor(response);
			_jobs.put(response.getHandle(), descriptor);
		}
			
		descriptor.handleFrame(response, sequence, text, metaData, payload);
						
		// With one job the bar shows its percentage and the title reads e.g. "42% - Loading" for
		// 42 and "Loading". With two or more jobs the bar goes indeterminate and the percent label
		// is cleared.
		if (_jobs.size()==1) {
			if (descriptor.isDeterminate()) {				
				progressBar.setIndeterminate(false);
				progressBar.setValue(descriptor.getPercentComplete());
				lblPercent.setText(descriptor.getPercentComplete() + "%");
				Utils.getRootFrame().setTitle(descriptor.getPercentComplete() + "%" + " - " + descriptor.getMessage());			
			} else {
				// An indeterminate job changes the title only when its message is non-empty;
				// otherwise the previous title stays.
				if ((descriptor.getMessage()!=null) && (!descriptor.getMessage().equals(""))) {
					Utils.getRootFrame().setTitle(descriptor.getMessage());
				}
				progressBar.setIndeterminate(true);
			}							
		}	else {			
			progressBar.setIndeterminate(true);
			lblPercent.setText("");
		}
		
		// Once any job brings a cancel token, the button stays visible until resetMe hides it.
		if (descriptor.getCancelToken()!=null) { 
			btnCancel.setText(Utils.localizeCaption("[btn.cancel]"));
			btnCancel.setVisible(true);
		}
		
		// Passing null clears any icon left by an earlier message and returns the text to its
		// normal colour; progress text is not added to the history.
		displayMessage(descriptor.getMessage(), null);		
	}		
	
	public JProgressBar getProgressBar() {
		return progressBar;
	}
	
	/**
	 * displayMessage
	 * 
	 * Used by the application to display 'regular' messages to the admin user. 
	 * Does not turn text red. 
	 * 
	 * @param text String
	 */
	public void displayMessage(String text, Icon icon) {
		lblCaption.setText(text);
		lblCaption.setIcon(icon);
		// Restores the look-and-feel text colour, undoing the red set by displayError.
		lblCaption.setForeground((Color) UIManager.getLookAndFeelDefaults().get("controlText"));
		lblCaption.repaint();
	}	  	 
	
	/**
	 * displayError
	 * 
	 * Used by the application to display an error message to the admin user. 
	 * Turns text red. 
	 * 
	 * @param text String
	 */
	public void displayError(String text, Icon icon) {
		lblCaption.setText(text);
		lblCaption.setIcon(icon);
		lblCaption.setForeground(ColorUtils.getColor("Red"));
		lblCaption.repaint();		
		// Only errors reach the history; plain messages do not.
		addToHistory(text);
	}
	
	private void addToHistory(String text) { 
		
		calendar.setTimeInMillis(System.currentTimeMillis());
		String[] row = new String[2];
		
		row[0] = df.format(calendar.getTime());
		row[1] = text;
			
		// Inserting at index 0 keeps the newest row first.
		msgHistory.add(0, row);
		
		// One row is added per call, so the list reaches at most 26 and the loop drops the row at
		// index 25, the oldest, leaving 25.
		for (int t=historyCapacity; t<msgHistory.size(); t++) { 
			msgHistory.remove(t);
		}		
	}
	
	private void showHistory() {
					
		JPopupMenu mnuHistory = new JPopupMenu();
		
		if (msgHistory.size()>0) {
			// Walks from the last index down, so the oldest row is at the top of the popup and the
			// newest at the bottom.
			for (int t=msgHistory.size()-1; t>=0; t--) {		
							
				AAMenuItem mnuItem = new AAMenuItem(msgHistory.get(t)[0] + "    " + msgHistory.get(t)[1]);
				if (t%2==0){
					mnuItem.setBackground(darkBlue);						
				} else { 
					mnuItem.setBackground(lightBlue);						
				}
				mnuHistory.add(mnuItem);					
			}
		} else { 
			AAMenuItem mnuItem = new AAMenuItem(Utils.localizeCaption("[lbl.no.errors]"));					
			mnuItem.setBackground(lightBlue);						
			mnuHistory.add(mnuItem);	
		}
		
		mnuHistory.setEnabled(false);
		mnuHistory.show(lblHistory, 0, lblHistory.getHeight());
	}
	
	/**
	 * responseComplete
	 * 
	 * Removes the finished job and resets the status bar when no jobs are left. 
	 * 
	 */
	public void responseComplete(FrameResponse response) {		
		
		// A handle with no entry is ignored; only an empty map resets the display.
		if (_jobs.containsKey(response.getHandle())) {
			_jobs.remove(response.getHandle());
		}
		
		if (_jobs.size()==0) { 
			resetMe();
		}
	}	
	
	private void cancelJobs() {
		
		// Stays disabled until resetMe runs after the last job ends, or until a cancel call fails.
		btnCancel.setEnabled(false);
		
		// Sends TaskCancel only for jobs holding a token; a failure re-enables the button and goes
		// to the SafeSwing handler, and the loop moves on to the other jobs.
		for (ProgressDescriptor descriptor : _jobs.values()) {
			if (descriptor.getCancelToken()!=null) {
				try {
					Server.runAPI("TaskCancel", descriptor.getCancelToken());
				} catch (RuntimeException e) {
					btnCancel.setEnabled(true);
					new SafeSwing().handleException(e);
				}
			}			
		}
	}
	
	private void resetMe() {
		// Caption and percent labels get a single space rather than an empty string; the bar
		// returns to 0 and determinate mode.
		btnCancel.setVisible(false);
		btnCancel.setEnabled(true);
		lblCaption.setText(" ");
		lblCaption.setIcon(null);
		lblPercent.setText(" ");
		
		progressBar.setValue(0);
		progressBar.setIndeterminate(false);
	}

	/**
	 * Same as responseComplete: a timed-out job is dropped and the display is reset when no jobs
	 * remain.
	 */
	public void responseTimeout(FrameResponse response) {
		if (_jobs.containsKey(response.getHandle())) {
			_jobs.remove(response.getHandle());
		}
		
		if (_jobs.size()==0) { 
			resetMe();
		}		
	}
	
}
