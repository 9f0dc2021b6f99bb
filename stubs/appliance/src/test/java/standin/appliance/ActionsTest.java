package standin.appliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static standin.appliance.StandIns.facade;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

import com.eltaren.admin.bean.editor.TextArea;
import com.eltaren.admin.datasource.SNTreeDataSource;
import com.eltaren.admin.form.BookmarkDialog;
import com.eltaren.admin.form.DataDirtyWarning;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.form.ListSelectorDialog;
import com.eltaren.admin.form.MessageViewer;
import com.eltaren.admin.form.QuestionViewer;
import com.eltaren.admin.form.SNLayoutViewer;
import com.eltaren.admin.model.SNTreeNode;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.action.ActionDispatcher;
import com.eltaren.presentation.action.ActionObserverAdapter;
import com.eltaren.presentation.jobqueue.JobQueue;

/**
 * The actions of the Actions application and menu: the stand-in's action lists run through the
 * console's ActionDispatcher in a logged-in console, and what the user sees or the stand-in keeps.
 */
public class ActionsTest {

	@After
	public void closeDialogs() throws Exception {
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && window != IMConsole.getContainer()) {
					window.dispose();
				}
			}
		});
	}

	@Test
	public void messageBoxShowsTheTypedTextAndQuestionBoxItemsCallBack() throws Exception {
		dispatch(facade().getObject("ShowMessageBox", new HashMap<String, Object>(Map.of("Greeting", "typed here"))));
		String typed = text(shown(MessageViewer.class));
		assertTrue(typed, typed.contains("typed here"));
		closeDialogs();

		dispatch(facade().getObject("AskQuestion"));
		QuestionViewer question = shown(QuestionViewer.class);
		onEdt(() -> button(question, "No").doClick());
		String answer = text(shown(MessageViewer.class));
		assertTrue(answer, answer.contains("You answered <b>No"));
	}

	@Test
	public void selectorSavesABookmarkThatTheBookmarkDialogDeletesAndRenameApiRenames() throws Exception {
		new ActionDispatcher(list(facade().getObject("ShowSelector")), new ActionObserverAdapter()).start();
		ListSelectorDialog selector = shown(ListSelectorDialog.class);
		onEdt(() -> {
			((JTextComponent) find(selector, JTextComponent.class)).setText("nightly");
			button(selector, "OK").doClick();
		});
		BookmarkDialog bookmarks = shown(BookmarkDialog.class);
		assertTrue(bookmarkNames().contains("nightly"));
		onEdt(() -> {
			JTable saved = tables(bookmarks).get(1);
			for (int row = 0; row < saved.getRowCount(); row++) {
				if (saved.getValueAt(row, 0).equals("nightly")) {
					saved.setRowSelectionInterval(row, row);
				}
			}
			button(bookmarks, "Delete").doClick();
		});
		assertFalse(bookmarkNames().contains("nightly"));
		List<String> renamed = List.of("Volumes/archive pools", "Volumes/old pools");
		facade().setValue("RenameBookmark", renamed);
		assertTrue(bookmarkNames().contains("old pools"));
	}

	@Test
	public void longJobShowsProgressAndStopsOnTaskCancel() throws Exception {
		Object[] answer = new Object[1];
		Thread job = new Thread(() -> answer[0] = PresentationBuilderFacade.getInstance().getObject("LongJob"));
		job.start();
		AbstractButton cancel = IMConsole.getContainer().getStatusBar().getCancelButton();
		for (int i = 0; i < 100 && !cancel.isShowing(); i++) {
			Thread.sleep(50);
		}
		onEdt(cancel::doClick);
		job.join(15000);
		assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).contains("was cancelled after"));
	}

	@Test
	public void workflowActionMovesTheStepOfItsHandle() throws Exception {
		dispatch(facade().getObject("WizardMove.WizardT.next"));
		dispatch(facade().getObject("WizardMove.WizardT.next"));
		dispatch(facade().getObject("WizardMove.WizardT.back"));
		JobQueue.waitForQueueToEmpty();
		assertEquals("Step 2 of 4: press Next", ((Map<?, ?>) facade().getObject("WizardStep.WizardT")).get("value"));
	}

	@Test
	public void fileSystemCommandDeletesTheScratchFileItWasToldOf() throws Exception {
		List<Map<String, Object>> actions = list(facade().getObject("DeleteScratchFile"));
		File file = new File((String) actions.get(0).get("File"));
		assertTrue(file.exists());
		dispatch(actions);
		JobQueue.waitForQueueToEmpty();
		assertFalse(file.exists());
		assertTrue(text(shown(MessageViewer.class)).contains("was deleted by the console"));
	}

	@Test
	public void fillInsertsTheAppliancesTextIntoTheEditorAtTheCaret() throws Exception {
		final TextArea editor = new TextArea("text/sql");
		editor.setText("select 1");
		new ActionDispatcher(list(facade().getObject("DoFill")).subList(0, 1), new ActionObserverAdapter() {
			@Override
			public Component getComponent() {
				return editor;
			}
		}).dispatch();
		assertTrue(editor.getText(), editor.getText().startsWith("select 1Text sent at "));
	}

	@Test
	public void treeTabFoldersAreCreatedRenamedAndDeletedBelowTheirParent() throws Exception {
		facade();
		SNTreeDataSource folders = new SNTreeDataSource("ListFolders", "CreateFolder", "DeleteFolder", "RenameFolder");
		SNTreeNode root = new SNTreeNode(null, "", "All folders", "Containers", folders);
		SNTreeNode projects = null;
		for (SNTreeNode child : folders.getChildren(root)) {
			if (child.getRealName().equals("projects")) {
				projects = child;
			}
		}
		SNTreeNode created = folders.createNewNode(projects);
		assertEquals("projects.gamma", folders.renameNode(created, "gamma"));
		created.setName("gamma");
		assertTrue(names(folders.getChildren(projects)).contains("gamma"));
		folders.removeNode(created);
		assertEquals(List.of("alpha", "beta"), names(folders.getChildren(projects)));
	}

	@Test
	public void closingTheUnsavedChangesWarningCancels() throws Exception {
		facade();
		int[] answer = new int[1];
		Thread ask = new Thread(() -> answer[0] = Utils.displayWarning(IMConsole.getContainer().getRootPane(), "unsaved"));
		ask.start();
		DataDirtyWarning warning = shown(DataDirtyWarning.class);
		onEdt(() -> warning.dispatchEvent(new WindowEvent(warning, WindowEvent.WINDOW_CLOSING)));
		ask.join(15000);
		assertEquals(DataDirtyWarning.CANCEL, answer[0]);
	}

	@Test
	public void layoutViewerStaysOpenOnCancelAndClosesOnEscape() throws Exception {
		new ActionDispatcher(list(facade().getObject("ShowPopupLayout")), new ActionObserverAdapter()).start();
		SNLayoutViewer viewer = shown(SNLayoutViewer.class);
		JTextComponent note = (JTextComponent) find(viewer, JTextComponent.class);
		for (int i = 0; i < 100 && note.getText().isEmpty(); i++) {
			Thread.sleep(50);
		}
		onEdt(() -> note.setText("changed in the pop-up"));
		SwingUtilities.invokeLater(() -> viewer.dispatchEvent(new WindowEvent(viewer, WindowEvent.WINDOW_CLOSING)));
		DataDirtyWarning cancelled = shown(DataDirtyWarning.class);
		onEdt(() -> button(cancelled, "Cancel").doClick());
		onEdt(() -> assertTrue(viewer.isShowing()));

		KeyEvent escape = new KeyEvent(viewer, KeyEvent.KEY_TYPED, 0L, 0, KeyEvent.VK_UNDEFINED, (char) 27);
		SwingUtilities.invokeLater(() -> {
			for (KeyListener listener : viewer.getKeyListeners()) {
				listener.keyTyped(escape);
			}
		});
		DataDirtyWarning discarded = shown(DataDirtyWarning.class);
		onEdt(() -> button(discarded, "Don't save").doClick());
		onEdt(() -> assertFalse(viewer.isDisplayable()));
	}

	private static List<String> names(List<SNTreeNode> nodes) {
		List<String> names = new ArrayList<String>();
		for (SNTreeNode node : nodes) {
			names.add(node.getRealName());
		}
		return names;
	}

	@SuppressWarnings("unchecked")
	private static List<String> bookmarkNames() throws Exception {
		List<Map<String, Object>> items = (List<Map<String, Object>>) list(facade().getObject("ShowBookmarks")).get(0).get("Items");
		List<String> names = new ArrayList<String>();
		for (Map<String, Object> item : items) {
			names.addAll((List<String>) item.get("Labels"));
		}
		return names;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> list(Object actions) {
		return (List<Map<String, Object>>) actions;
	}

	private static void dispatch(Object actions) {
		new ActionDispatcher(list(actions), new ActionObserverAdapter()).dispatch();
	}

	/** Waits for a shown window of a type. */
	private static <T extends Window> T shown(Class<T> type) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing()) {
					return type.cast(window);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	private static String text(Container container) {
		StringBuilder text = new StringBuilder();
		for (Component child : container.getComponents()) {
			if (child instanceof JLabel) {
				text.append(((JLabel) child).getText());
			} else if (child instanceof JTextComponent) {
				text.append(((JTextComponent) child).getText());
			}
			if (child instanceof Container) {
				text.append(text((Container) child));
			}
		}
		return text.toString();
	}

	private static AbstractButton button(Container container, String label) {
		for (Component child : all(container)) {
			if (child instanceof AbstractButton && label.equals(((AbstractButton) child).getText())) {
				return (AbstractButton) child;
			}
		}
		throw new AssertionError("no button " + label);
	}

	private static Component find(Container container, Class<?> type) {
		for (Component child : all(container)) {
			if (type.isInstance(child)) {
				return child;
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static List<JTable> tables(Container container) {
		List<JTable> tables = new ArrayList<JTable>();
		for (Component child : all(container)) {
			if (child instanceof JTable) {
				tables.add((JTable) child);
			}
		}
		return tables;
	}

	private static List<Component> all(Container container) {
		List<Component> all = new ArrayList<Component>();
		for (Component child : container.getComponents()) {
			all.add(child);
			if (child instanceof Container) {
				all.addAll(all((Container) child));
			}
		}
		return all;
	}

	private static void onEdt(Runnable job) throws Exception {
		SwingUtilities.invokeAndWait(job);
	}
}
