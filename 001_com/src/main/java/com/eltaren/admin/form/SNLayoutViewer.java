/*
 * Shows an SNLayout's container in a modal dialog owned by the console and sized to 90% of it, and
 * makes that layout the selected application's modal layout while open. On creation the dialog
 * takes over the observers the console's glass pane held, starts a thread that keeps the save
 * button in step with unsaved changes, and binds configured key strokes. Closing first offers to
 * save unsaved changes and then hands the observers back. Only the two-argument constructor is
 * public, and it runs the private one first.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.bean.glasspane.SNGlassPane;
import com.eltaren.admin.util.GlobalPreferences;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.HelpDialogManager;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.containers.ListTabGroup;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.listeners.action.ActionFactory;
import com.eltaren.presentation.listeners.key.SafeKeyListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * JDialog class to display the contents of an SNLayout
 */
public class SNLayoutViewer extends JDialog {

	private static final long serialVersionUID = -3362673844323463195L;
	private SNLayout _layout;
	/**
	 * Polls every 250 ms; it is started in the constructor and stopped when the window closes.
	 */
	private SNLayoutViewerThread _thread = new SNLayoutViewerThread();
	private SNGlassPane _glassPane;

	private SNLayoutViewer() {
		super(IMConsole.getContainer(),true);
		IMConsole.getContainer().registerPopup(this);
		setTitle("[frm.infoviewer.title]");
		Dimension dim = IMConsole.getContainer().getSize();
		// Example: a 1000 by 800 console gives a 900 by 720 dialog.
		setSize((int) Math.round(dim.width * .9),
				(int) Math.round(dim.height * .9));
		setAlwaysOnTop(false);
		addKeyListener(new SafeKeyListener(new java.awt.event.KeyListener() {

			public void keyTyped(KeyEvent e) {
				// key codes are undefined for typed events, so check the escape character. Escape
				// closes the dialog the way its close button does.
				if (e.getKeyChar() == 27) {
					dispatchEvent(new WindowEvent(SNLayoutViewer.this, WindowEvent.WINDOW_CLOSING));
				}
			}

			public void keyReleased(KeyEvent arg0) {
			}

			public void keyPressed(KeyEvent arg0) {
			}

		}));
		Utils.localizeComponents(this);
		addWindowListener(new WindowListener() {
			public void windowOpened(WindowEvent e) {
			}

			public void windowClosing(WindowEvent e) {
				// Yes commits every child before closing, Cancel keeps the dialog open with
				// nothing removed or disposed, and any other answer closes without committing.
				if (_layout.componentsDirty()) {
					int option = Utils
							.displayWarning(
									_layout.getContainer(),
									Utils.localizeCaption("[lbl.warning.data.maybe.lost]"));
					if (option == JOptionPane.YES_OPTION) {
						_layout.commitAllChildren();
					}
					if (option == JOptionPane.CANCEL_OPTION) {
						setVisible(true);
						return;
					}
				}
				// Moves the observers from this dialog's glass pane back to the console's,
				// reversing the swap the constructor made.
				ListTabGroup.removeNounEditObserver(_glassPane);
				PresentationBuilderFacade.getInstance().removeObserver(
						_glassPane);
				SafeSwing.removeObserver(_glassPane);
				SNGlassPane glassPane = (SNGlassPane)IMConsole.getContainer().getGlassPane();
				ListTabGroup.addNounEditObserver(glassPane);
				PresentationBuilderFacade.getInstance().addObserver(
						glassPane);
				SafeSwing.addObserver(glassPane);
						dispose();
			}

			// Runs after dispose; it clears the layout, stops the polling thread and clears the
			// application's modal layout.
			public void windowClosed(WindowEvent e) {
				_layout = null;
				_thread.setToStop();
				_thread = null;
				IMConsole.getContainer().getSelectedApplication().setModalLayout(null);
			}

			public void windowIconified(WindowEvent e) {
			}

			public void windowDeiconified(WindowEvent e) {
			}

			public void windowActivated(WindowEvent e) {
			}

			public void windowDeactivated(WindowEvent e) {
			}
		});
		// The thread starts before the public constructor sets _layout, which is why its loop
		// checks _layout for null.
		_thread.start();
		_glassPane = new SNGlassPane();
		this.setGlassPane(_glassPane);
		ListTabGroup.addNounEditObserver(_glassPane);
		PresentationBuilderFacade.getInstance().addObserver(_glassPane);
		SafeSwing.addObserver(_glassPane);
		// Observers are taken off the console's glass pane so that, while this dialog is open,
		// only this dialog's glass pane receives them.
		SNGlassPane glassPane = (SNGlassPane)IMConsole.getContainer().getGlassPane();
		ListTabGroup.removeNounEditObserver(glassPane);
		PresentationBuilderFacade.getInstance().removeObserver(
				glassPane);
		SafeSwing.removeObserver(glassPane);
		// Closing does nothing by default; disposal happens in the closing handler once any
		// warning is answered, and Cancel keeps the dialog open.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		
	}

	public SNLayoutViewer(String title, SNLayout container) {
		this();
		_layout = container;
		IMConsole.getContainer().getSelectedApplication().setModalLayout(_layout);		
		if (title != null) {
			setTitle(title);
		}
		AAPanel contentPanel = container.getContainer();
		if (contentPanel != null) {
			getContentPane().setLayout(new BorderLayout());
			getContentPane().add(contentPanel, BorderLayout.CENTER);
		}
		javax.swing.ActionMap map = this.getRootPane().getActionMap();
		javax.swing.InputMap input = this.getRootPane().getInputMap(
				javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Each entry maps an action name to a key-stroke string, and both are bound in the root
		// pane's maps for the whole focused window. For example, a name N mapped to "ctrl S" makes
		// Ctrl+S run the action ActionFactory builds for N. A null preference map binds nothing.
		Map<String, String> keyMappings = GlobalPreferences.get("KeyMappings",
				null);
		if (keyMappings != null) {
			for (String key : keyMappings.keySet()) {
				Action keyAction = ActionFactory
						.createSNLayoutViewerKeystrokeAction(key, this);
				input.put(
						javax.swing.KeyStroke.getKeyStroke(keyMappings
								.get(key)), key);
				map.put(key, keyAction);
			}
		}
	}

	public SNLayout getSNLayout() {
		return _layout;
	}

	public void launchHelp() {
		HelpDialog helpDialog = HelpDialogManager.getInstance().getHelpDialog(
				this);
		// Needs an open dialog, since closing sets _layout to null.
		helpDialog.setContext(_layout.getHelpId());
		helpDialog.setVisible(true);
	}

	class SNLayoutViewerThread extends Thread {
		private boolean _stop;

		SNLayoutViewerThread() {
			setName("SNLayoutViewerThread");
			_stop = false;
		}

		protected void setToStop() {
			_stop = true;
		}

		/**
		 * Loops until setToStop is called. The save button is touched only when the current tab is
		 * populated and a toolbar exists, and exceptions from the sleep are ignored.
		 */
		public void run() {
			while (!_stop) {
				if (_layout != null && _layout.getCurrentTab() != null
						&& _layout.getCurrentTab().isPopulated()
						&& _layout.getToolbar() != null) {
					JButton saveButton = _layout.getToolbar().getSaveButton();
					if (saveButton != null) {
						saveButton.setEnabled(_layout.componentsDirty());
					}
				}
				try {
					sleep(250);
				} catch (Exception e) {
				}
			}
		}
	}
}
