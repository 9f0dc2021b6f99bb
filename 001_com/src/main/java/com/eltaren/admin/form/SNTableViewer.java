/*
 * Builds a window that shows an SNTable bound to a caller-supplied table model and registers
 * itself as a popup with the root frame when that frame is an IMConsole. Escape hides the window
 * and closing it disposes it.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.bean.SNTable;
import com.eltaren.admin.model.SNTableModel;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.listeners.key.SafeKeyListener;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;

public class SNTableViewer extends JFrame {

	private static final long serialVersionUID = -3362673844323463195L;
	private SNTable _table;

	public SNTableViewer(SNTableModel tableModel, String title, String leftClickApi, String rightClickApi) {
		JFrame root = Utils.getRootFrame();
		// Registration happens only when the root frame is an IMConsole; under any other root
		// frame the viewer stays unregistered.
		if (root instanceof IMConsole)
			((IMConsole) root).registerPopup(this);
		if (title != null)
			setTitle(title);
		else
			setTitle("[frm.infoviewer.title]");
		setSize(new Dimension(731, 294));
		setDefaultLookAndFeelDecorated(false);
		setIconImage(IMConsole.getResourceFacade().getIcon("Icons/16x16/scope.png").getImage());
		addKeyListener(new SafeKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {
				// Escape hides the viewer
				if (e.getKeyChar() == 27)
					setVisible(false);
			}

			@Override
			public void keyPressed(KeyEvent e) {
			}

			@Override
			public void keyReleased(KeyEvent e) {
			}
		}));
		_table = new SNTable();
		getContentPane().add(_table, "Center");
		// Runs after the table has been added to the content pane.
		Utils.localizeComponents(this);
		// Closing the window releases the frame, while Escape in the key listener only hides it.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// The model is bound last. Because getDataSource() is called on it directly, a null
		// tableModel throws NullPointerException here.
		_table.setModel(tableModel, null, tableModel.getDataSource(), false, false, true);
	}
}
