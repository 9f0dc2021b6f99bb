/*
 * Shows a message, a progress bar and a Cancel button, shared by callers through a reference
 * count. addref shows the dialog and releaseRef hides it once the count returns to zero. While
 * more than one caller holds it, the bar is forced indeterminate and setIndeterminate is ignored.
 * Cancel runs a listener from ActionListenerFactory built with the current cancel token, and
 * cancelPressed only reports what setCancelled last stored.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.listeners.action.ActionListenerFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class ProgressDialog extends JDialog {
	private AAPanel progressPanel;
	private AALabel label;
	private JProgressBar progressBar;
	private String _cancelToken = null;
	private java.awt.event.ActionListener _cancelListener;
	private static final long serialVersionUID = -3703452040927990728L;
	private boolean _canceled;
	/**
	 * Number of outstanding addref calls; releaseRef never lets it go below zero.
	 */
	private int _refCount;

	/**
	 * This is the default constructor
	 */
	public ProgressDialog() {
		super();
		initialize();
		// The frame's close button does nothing here, so only releaseRef hides a dialog built by
		// this constructor; the owner-frame constructor keeps JDialog's default of hiding on
		// close.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	}

	/**
	 * This dialog is modal, so the setVisible(true) in addref blocks its caller until the dialog
	 * is hidden.
	 */
	public ProgressDialog(JFrame objectContainer) {
		super(objectContainer, true);
		initialize();
	}

	public void addref() {
		_refCount++;
		if (_refCount > 1) {
			// Example: two addref calls give a count of 2 and an indeterminate bar. The bar stays
			// indeterminate after one releaseRef until setIndeterminate is called again.
			progressBar.setIndeterminate(true);
		}
		if (!isVisible()) {
			setVisible(true);
		}
	}

	public void releaseRef() {
		_refCount = _refCount > 0 ? _refCount - 1 : 0;
		if (_refCount == 0) {
			setVisible(false);
		}
	}

	public void setMessage(String message) {
		label.setText(message);
	}

	public void setCancelToken(String token) {
		_cancelToken = token;
		// Removing the old listener first keeps exactly one cancel listener attached after
		// repeated calls.
		btnCancel.removeActionListener(_cancelListener);
		_cancelListener = ActionListenerFactory.createBtnCancelActionListener(_cancelToken, this);
		btnCancel.addActionListener(_cancelListener);
	}

	public void setProgress(int value) {
		progressBar.setValue(value);
	}

	public void setIndeterminate(boolean isIndeterminate) {
		if (_refCount <= 1) {
			progressBar.setIndeterminate(isIndeterminate);
		}
	}

	public boolean cancelPressed() {
		return _canceled;
	}

	/**
	 * Field initialisers run before the constructor body, so these exist by the time initialize
	 * adds them.
	 */
	private final com.eltaren.admin.antialias.AAButton btnCancel = new com.eltaren.admin.antialias.AAButton();
	private final AAPanel panel = new AAPanel();

	private void initialize() {
		JFrame mainContainer = Utils.getRootFrame();
		if (mainContainer instanceof IMConsole) {
			((IMConsole) mainContainer).registerPopup(this);
		}
		this.setTitle("[frm.progress.title]");

		setSize(new Dimension(500, 200));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getLabel(), BorderLayout.NORTH);

		final java.awt.FlowLayout borderPanelLayout = new java.awt.FlowLayout();
		borderPanelLayout.setAlignment(java.awt.FlowLayout.RIGHT);
		panel.setLayout(borderPanelLayout);
		getContentPane().add(panel, java.awt.BorderLayout.SOUTH);

		panel.add(btnCancel);

		_cancelListener = ActionListenerFactory
				.createBtnCancelActionListener(_cancelToken, this);
		btnCancel.addActionListener(_cancelListener);
		btnCancel.setText("[btn.cancel]");

		// Added without a constraint, the progress panel takes the BorderLayout centre between the
		// label and the button row.
		getContentPane().add(getPanel_1());
		Utils.localizeComponents(this);

	}

	protected JProgressBar getProgressBar() {
		if (progressBar == null) {
			progressBar = new JProgressBar();
		}
		return progressBar;
	}

	protected AALabel getLabel() {
		if (label == null) {
			label = new AALabel();
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setPreferredSize(new Dimension(0, 100));
		}
		return label;
	}

	public void setCancelled(boolean isCancelled) {
		_canceled = isCancelled;

	}

	public void setCancelButtonEnabled(boolean enabled) {
		btnCancel.setEnabled(enabled);
	}

	protected AAPanel getPanel_1() {
		if (progressPanel == null) {
			progressPanel = new AAPanel();
			progressPanel.setBorder(new EmptyBorder(0, 5, 0, 5));
			progressPanel.setLayout(new GridLayout(1, 0));
			progressPanel.add(getProgressBar());
		}
		return progressPanel;
	}

}
