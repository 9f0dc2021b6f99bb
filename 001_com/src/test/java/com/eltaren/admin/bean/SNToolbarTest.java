package com.eltaren.admin.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.ResourceFacade;
import com.eltaren.sdk.service.APIController;
import com.eltaren.sdk.service.NexusSession;

import java.lang.reflect.Field;

import javax.swing.ImageIcon;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The toolbar's save button starts in the tab's dirty state and is dropped when the toolbar is
 * cleared.
 */
public class SNToolbarTest {

	@BeforeClass
	public static void installResources() throws Exception {
		// The console keeps its facade in a private static field, so reflection sets it; the
		// anonymous session returns no API controller and every icon lookup returns null.
		Field field = IMConsole.class.getDeclaredField("_resourceFacade");
		field.setAccessible(true);
		field.set(null, new ResourceFacade(new NexusSession(null, null, null, null) {
			@Override
			public synchronized APIController getAPIController() {
				return null;
			}
		}) {
			@Override
			public ImageIcon getIcon(String path) {
				return null;
			}
		});
	}

	@Test
	public void saveButtonFollowsDirtyState() {
		SNToolbar toolbar = new SNToolbar("title");

		toolbar.addSaveButton("Save", null, "Icons/16x16/disk_blue.png", false);
		assertFalse(toolbar.getSaveButton().isEnabled());

		toolbar.clear();
		assertNull(toolbar.getSaveButton());

		toolbar.addSaveButton("Save", null, "Icons/16x16/disk_blue.png", true);
		assertTrue(toolbar.getSaveButton().isEnabled());
	}
}
