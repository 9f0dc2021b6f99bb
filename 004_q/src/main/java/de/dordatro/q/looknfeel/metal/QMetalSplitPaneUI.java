/*
 * Split pane look that differs from the base class only in its divider, a SplitDivider tied to
 * this UI, with a new UI instance for each pane.
 */
package de.dordatro.q.looknfeel.metal;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class QMetalSplitPaneUI extends BasicSplitPaneUI {

	public QMetalSplitPaneUI() {
	}

	public static ComponentUI createUI(JComponent x) {
		return new QMetalSplitPaneUI();
	}

	public BasicSplitPaneDivider createDefaultDivider() {
		return new SplitDivider(this);
	}
}
