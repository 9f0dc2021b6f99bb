package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.util.ToolbarUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

/**
 * The title bar of a layout: the title text (html is allowed) on the left and a row of 24x24 icon
 * buttons on the right. One of the buttons may be the save button, whose enabled state the console
 * keeps in step with the dirty state of the current tab.
 */
public class SNToolbar extends AAPanel {

	private static final long serialVersionUID = -2870325470318652046L;

	private AALabel _title = new AALabel();
	private AAPanel _buttons = new AAPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
	private volatile AAButton _saveButton;

	/**
	 * Creates a toolbar with the given title; null means no title.
	 */
	public SNToolbar(String title) {
		this(title, null);
	}

	/**
	 * Creates a toolbar with the given title and an icon in front of it.
	 * 
	 * @param title The title text; null means no title.
	 * @param icon The icon path for the resource facade; null means no icon.
	 */
	public SNToolbar(String title, String icon) {
		super(new BorderLayout(5, 0));
		setBorder(new EmptyBorder(2, 5, 2, 2));
		_title.setFont(_title.getFont().deriveFont(Font.BOLD));
		if (icon != null) {
			_title.setIcon(IMConsole.getResourceFacade().getIcon(icon));
		}
		setText(title);
		add(_title, BorderLayout.CENTER);
		add(_buttons, BorderLayout.EAST);
	}

	/**
	 * Adds an icon button at the end of the row. The caption becomes its tooltip, which is also how
	 * shared listeners tell the buttons apart.
	 */
	public AAButton addButton(String caption, ActionListener listener, String icon) {
		AAButton button = ToolbarUtils.createToolbarButton(caption, listener, icon);
		_buttons.add(button);
		_buttons.revalidate();
		_buttons.repaint();
		return button;
	}

	/**
	 * Adds the save button, enabled or not as the tab is dirty or not.
	 */
	public AAButton addSaveButton(String caption, ActionListener listener, String icon, boolean enabled) {
		_saveButton = addButton(caption, listener, icon);
		_saveButton.setEnabled(enabled);
		return _saveButton;
	}

	/**
	 * @return the save button, or null when the toolbar has none.
	 */
	public JButton getSaveButton() {
		return _saveButton;
	}

	/**
	 * Removes every button, the save button too. The title stays.
	 */
	public void clear() {
		_buttons.removeAll();
		_saveButton = null;
		_buttons.revalidate();
		_buttons.repaint();
	}

	/**
	 * @return the title text.
	 */
	public String getText() {
		return _title.getText();
	}

	/**
	 * Sets the title text.
	 */
	public void setText(String text) {
		_title.setText(text);
	}
}
