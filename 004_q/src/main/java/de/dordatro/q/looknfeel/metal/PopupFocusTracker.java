/*
 * Records, on the first focus gain of the component it is attached to, the component focus came
 * from into the holder's lastFocused, then detaches itself so it acts only once per registration.
 */
package de.dordatro.q.looknfeel.metal;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PopupFocusTracker extends FocusAdapter {
    final BasicPopupMenuUI2.LastFocusHolder owner;

    PopupFocusTracker(BasicPopupMenuUI2.LastFocusHolder owner) {
        super();
        this.owner = owner;
    }

	public void focusGained(FocusEvent event) {
		final Component component;
		if ((component = event.getOppositeComponent()) != null) {
			owner.lastFocused = component;
		}
		event.getComponent().removeFocusListener(this);
	}
}
