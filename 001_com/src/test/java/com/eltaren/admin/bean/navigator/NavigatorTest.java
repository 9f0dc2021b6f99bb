/*
 * Sends left-button press and release pairs to the navigator strip and the back/next button and
 * checks which listener calls follow. It also checks that the toggle button group keeps a value it
 * is given back. Each component is sized and painted onto an off-screen image before clicking, so
 * the hit rectangles the test reads are set.
 */
package com.eltaren.admin.bean.navigator;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;

import org.junit.Test;

/**
 * Clicks on the navigator strip and on the two parts of the back/next button reach the listeners.
 */
public class NavigatorTest {

	private static void click(Component c, int x, int y) {
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
			// Press then release at the same point, dispatched in order on the calling thread.
			c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		}
	}

	private static void paint(Component c, int width, int height) {
		c.setSize(width, height);
		c.paint(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB).getGraphics());
	}

	@Test
	public void navigatorFiresClickedItem() {
		Navigator navigator = new Navigator();
		NavigatorItem first = new NavigatorItem("first");
		NavigatorItem second = new NavigatorItem("second");
		navigator.addItem(first);
		navigator.addItem(second);
		List<NavigatorItem> clicked = new ArrayList<NavigatorItem>();
		navigator.addNavigatorItemClickedListener(item -> clicked.add(item));
		paint(navigator, 400, 24);

		// Five pixels into the second item's hit rectangle, halfway down the 24-pixel strip.
		click(navigator, second.getHitRect().x + 5, 12);
		assertEquals(Arrays.asList(second), clicked);
	}

	@Test
	public void previousNextButtonFiresBackThenNextAndWaitsBetweenClicks() {
		PreviousNextButton button = new PreviousNextButton();
		List<String> calls = new ArrayList<String>();
		button.addPreviousNextListener(new PreviousNextListener() {
			public void previousClicked(Point location) {
				calls.add("Back");
			}

			public void nextClicked(Point location) {
				calls.add("Next");
			}

			public void setEnabled(String buttonType, boolean enable) {
			}
		});
		paint(button, 200, 24);

		// x=10 falls in the back part and x=190 in the next part. The second click is ignored
		// because the button waits after a click until revertToPreClickState.
		click(button, 10, 12);
		click(button, 190, 12);
		assertEquals(Arrays.asList("Back"), calls);

		button.revertToPreClickState();
		click(button, 190, 12);
		assertEquals(Arrays.asList("Back", "Next"), calls);
	}

	@Test
	public void toggleButtonGroupKeepsTheValueItIsGivenAgain() {
		ToggleButtonGroup group = new ToggleButtonGroup();
		group.setItems(Arrays.asList("a", "b", "c"), new HashMap<String, ImageIcon>());
		// The value is the selected items joined by commas, and feeding getValue back into
		// setValue must not change it.
		group.setValue("a,c");
		group.setValue(group.getValue());
		assertEquals("a,c", group.getValue());
	}
}
