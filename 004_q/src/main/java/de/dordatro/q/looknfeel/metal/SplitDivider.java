/*
 * A split pane divider that adds nothing to the basic divider and only hands the UI delegate to
 * its superclass.
 */
package de.dordatro.q.looknfeel.metal;

import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

final class SplitDivider extends BasicSplitPaneDivider {

	public SplitDivider(final BasicSplitPaneUI ui) {
		super(ui);
	}

}
