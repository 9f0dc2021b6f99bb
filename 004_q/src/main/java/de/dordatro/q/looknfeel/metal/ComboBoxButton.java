/*
 * A non-focusable button that carries a combo box together with its list, a renderer pane and an
 * arrow icon, and exposes them through getters. Its colors follow the combo box's enabled state,
 * and it stays armed while pressed.
 */
package de.dordatro.q.looknfeel.metal;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.CellRendererPane;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.UIManager;

final class ComboBoxButton extends JButton {

	private final JComboBox comboBox;
	private final JList list;
	private final CellRendererPane rendererPane;
	private final Icon icon;
	private boolean noFocus;

	public ComboBoxButton(final JComboBox comboBox, final Icon icon, final boolean noFocus, final CellRendererPane rendererPane, final JList list) {
		super("");

		setModel(new DefaultButtonModel() {

			@Override
			public final void setArmed(final boolean armed) {
				// While the button is pressed the model refuses to disarm, so dragging off the
				// button during a press does not cancel the action on release.
				super.setArmed(isPressed() ? true : armed);
			}

		});

		this.comboBox = comboBox;
		this.icon = icon;
		this.rendererPane = rendererPane;
		this.list = list;

		setNoFocus(noFocus);

		// comboBox must already be assigned here, because the overridden setEnabled reads its
		// colors.
		setEnabled(comboBox.isEnabled());

		// Negative top and bottom margins let the content reach into the vertical padding.
		setMargin(new Insets(-2, 1, -2, 3));

		// setNoFocus above already set focusability from noFocus; this call overrides it, so a new
		// button is not focusable until setNoFocus is called again.
		setFocusable(false);

		setUI(QMetalComboBoxButtonUI.createUI(this));
	}

	@Override
	public final void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);

		// Enabled buttons copy the combo box's current colors; disabled ones take the UIManager
		// combo box disabled colors.
		if (enabled) {
			setBackground(comboBox.getBackground());
			setForeground(comboBox.getForeground());

		} else {
			setBackground(UIManager.getColor("ComboBox.disabledBackground"));
			setForeground(UIManager.getColor("ComboBox.disabledForeground"));
		}
	}

	public final JList getList() {
		return list;
	}

	public final CellRendererPane getRendererPane() {
		return rendererPane;
	}

	public final JComboBox getComboBox() {
		return comboBox;
	}

	public final Icon getArrowIcon() {
		return icon;
	}

	public final boolean isNoFocus() {
		return noFocus;
	}

	public final void setNoFocus(final boolean noFocus) {
		this.noFocus = noFocus;

		setFocusable(!noFocus);
	}

}
