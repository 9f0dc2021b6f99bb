/*
 * Drives the Q metal look and feel through Swing and checks that it installs its own delegates,
 * paints without throwing and behaves in focus, tab and combo layout. All Swing work goes through
 * onEdt, which runs a task on the event dispatch thread and rethrows on the test thread whatever
 * the task threw, so assertions made inside a task fail the test. The theme test finds every theme
 * by reflection over the compiled themes package and paints a fixed set of components under each
 * one. tearDown puts the plain MetalLookAndFeel back after every test, so each test starts from a
 * known look and feel.
 */
package de.dordatro.q.looknfeel.metal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import de.dordatro.q.looknfeel.metal.themes.QMetalTheme;
import de.dordatro.q.table.QLabelTableCellRenderer;
import de.dordatro.q.table.QLabelTableHeaderRenderer;
import de.dordatro.q.tree.QLabelTreeCellRenderer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JToolTip;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.After;
import org.junit.Test;

/**
 * Runs only with a display (for example under xvfb-run).
 */
public class QMetalLookAndFeelTest {

	@After
	public void tearDown() throws Exception {
		onEdt(() -> {
			UIManager.setLookAndFeel(new MetalLookAndFeel());
			return null;
		});
	}

	@Test
	public void everyComponentGetsItsQDelegateAndPaintsInEveryTheme() throws Exception {
		final List<QMetalTheme> themes = createThemes();
		// A scan that finds nothing would let the loop below pass without checking anything, so a
		// minimum count is required first.
		assertTrue("themes found: " + themes.size(), themes.size() >= 4);

		for (final QMetalTheme theme : themes) {
			onEdt(() -> {
				// The look and feel is installed before createComponents runs, so each new
				// component picks up the delegate of this theme.
				UIManager.setLookAndFeel(new QMetalLookAndFeel(theme));
				for (final Map.Entry<Class<?>, JComponent> entry : createComponents().entrySet()) {
					final JComponent component = entry.getValue();
					final String what = theme.getName() + ": " + entry.getKey().getSimpleName();
					final Object ui = component.getUI();
					// The class is compared for equality, so a subclass or an inherited Basic
					// delegate fails just as a wrong delegate does.
					assertEquals(what, entry.getKey(), ui.getClass());
					paint(component);
				}
				return null;
			});
		}
	}

	@Test
	public void popupMenuGivesFocusBackToTheComponentThatHadIt() throws Exception {
		final AtomicReference<JFrame> frame = new AtomicReference<>();
		// The frame is handed out through an AtomicReference because a lambda cannot assign a
		// local, and the finally block needs it to dispose the window.
		final JTextField field = onEdt(() -> {
			UIManager.setLookAndFeel(new QMetalLookAndFeel());
			final JFrame f = new JFrame();
			final JTextField tf = new JTextField(10);
			f.getContentPane().add(tf);
			f.setSize(300, 200);
			f.setVisible(true);
			frame.set(f);
			return tf;
		});
		try {
			// The boolean that requestFocusInWindow returns is ignored; waitForFocusOwner decides
			// whether focus actually arrived.
			onEdt(() -> field.requestFocusInWindow());
			waitForFocusOwner(field, true);

			final JPopupMenu popup = onEdt(() -> {
				final JPopupMenu p = new JPopupMenu();
				p.add(new JMenuItem("One"));
				p.add(new JMenuItem("Two"));
				p.show(field, 5, 5);
				return p;
			});
			// Showing the popup must take focus off the field; this passes for any other owner,
			// null included.
			waitForFocusOwner(field, false);

			onEdt(() -> {
				popup.setVisible(false);
				return null;
			});
			// Once the popup is hidden, focus must return to the very field that had it before.
			waitForFocusOwner(field, true);
		} finally {
			onEdt(() -> {
				frame.get().dispose();
				return null;
			});
		}
	}

	@Test
	public void singleRunTabbedPaneKeepsEveryTabInOneRun() throws Exception {
		onEdt(() -> {
			UIManager.setLookAndFeel(new QMetalLookAndFeel());
			// Both a horizontal and a vertical placement are checked; for LEFT the coordinate all
			// tabs must share is x rather than y.
			for (final int placement : new int[]{SwingConstants.TOP, SwingConstants.LEFT}) {
				final JTabbedPane pane = createTabbedPane();
				pane.setTabPlacement(placement);
				// Tab 3 is selected because the selected tab is the only one allowed off the
				// common line.
				pane.setSelectedIndex(3);
				// Twelve tabs titled "Tab number N" need far more than 150 pixels, so a wrapping
				// layout would produce several runs here.
				pane.setSize(150, 120);
				pane.doLayout();

				assertEquals(1, pane.getTabRunCount());
				final Rectangle first = pane.getBoundsAt(0);
				for (int i = 0; i < pane.getTabCount(); i++) {
					final Rectangle bounds = pane.getBoundsAt(i);
					// All tabs on one line; the selected one is padded outwards.
					if (i != 3)
						assertEquals("tab " + i, placement == SwingConstants.TOP ? first.y : first.x, placement == SwingConstants.TOP ? bounds.y : bounds.x);
					// Hit testing must agree with the laid-out bounds: the centre of each tab's
					// rectangle maps back to that same index.
					assertEquals("tab " + i, i, pane.indexAtLocation((int)bounds.getCenterX(), (int)bounds.getCenterY()));
				}
				// The last tab reaching past the edge shows the tabs were neither wrapped nor
				// squeezed to fit.
				final Rectangle last = pane.getBoundsAt(pane.getTabCount() - 1);
				if (placement == SwingConstants.TOP)
					assertTrue("runs past the edge", last.x + last.width > pane.getWidth());
				else
					assertTrue("runs past the edge", last.y + last.height > pane.getHeight());
				// The point 5 pixels inside the bottom-right corner lies in the content area under
				// either placement, so it must hit no tab.
				assertEquals(-1, pane.indexAtLocation(pane.getWidth() - 5, pane.getHeight() - 5));
			}
			return null;
		});
	}

	@Test
	public void editableComboAtPreferredSizeShowsTheWholeEditor() throws Exception {
		onEdt(() -> {
			UIManager.setLookAndFeel(new QMetalLookAndFeel());
			final JComboBox<String> combo = new JComboBox<>(new String[]{"One", "A rather long item that is wider"});
			combo.setEditable(true);
			// At preferred size the width is just what the UI asked for, so an editor narrower
			// than the display size would clip the longer item.
			combo.setSize(combo.getPreferredSize());
			combo.doLayout();
			// The cast reaches getDisplaySize, the width QMetalComboBoxUI reserves for the widest
			// item.
			assertTrue(combo.getEditor().getEditorComponent().getWidth() >= ((QMetalComboBoxUI)combo.getUI()).getDisplaySize().width);
			return null;
		});
	}

	// Utils ==================================================================

	/**
	 * Every theme class in the themes package that has a public no-argument constructor or a
	 * static createInstance(String, Integer).
	 */
	private static List<QMetalTheme> createThemes() throws Exception {
		final List<QMetalTheme> result = new ArrayList<>();
		// new File(URI) accepts only file: URIs, so this scan needs the theme classes in a
		// directory on disk rather than packed in a jar.
		final File dir = new File(QMetalTheme.class.getResource(".").toURI());
		for (final String name : dir.list()) {
			// Nested and anonymous classes have a "$" in their file names and are skipped.
			if (!name.endsWith(".class") || name.contains("$"))
				continue;

			// Removes the six characters of ".class", so "Foo.class" loads the class Foo in the
			// themes package.
			final Class<?> type = Class.forName(QMetalTheme.class.getPackage().getName() + "." + name.substring(0, name.length() - 6));
			if (!QMetalTheme.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers()))
				continue;

			// getConstructors returns only public ones; a class with both a no-argument
			// constructor and createInstance contributes two themes.
			for (final Constructor<?> constructor : type.getConstructors()) {
				if (constructor.getParameterCount() == 0)
					result.add((QMetalTheme)constructor.newInstance());
			}
			for (final Method method : type.getDeclaredMethods()) {
				// invoke's varargs makes this a call with two null arguments, so createInstance
				// builds the theme it gives for nulls.
				if (method.getName().equals("createInstance") && Modifier.isStatic(method.getModifiers()))
					result.add((QMetalTheme)method.invoke(null, null, null));
			}
		}
		return result;
	}

	/**
	 * One component of each kind the look and feel overrides, keyed by the delegate it must get.
	 */
	private static Map<Class<?>, JComponent> createComponents() {
		// A LinkedHashMap keeps insertion order, so components are painted and failures reported
		// in the same order on every run.
		final Map<Class<?>, JComponent> result = new LinkedHashMap<>();
		result.put(QMetalButtonUI.class, new JButton("Button"));
		result.put(QMetalCheckBoxUI.class, new JCheckBox("Check box", true));
		result.put(QMetalRadioButtonUI.class, new JRadioButton("Radio button", true));

		final JComboBox<String> combo = new JComboBox<>(new String[]{"One", "Two", "A rather long item that is wider"});
		// Accessible child 0 of a combo box is its popup, so this also checks that the look and
		// feel supplies its own popup.
		assertTrue(combo.getUI().getAccessibleChild(combo, 0) instanceof QMetalComboPopup);
		result.put(QMetalComboBoxUI.class, combo);

		final JMenu menu = new JMenu("Menu");
		final JMenuItem item = new JMenuItem("Item");
		menu.add(item);
		result.put(QMetalMenuUI.class, menu);
		result.put(QMetalMenuItemUI.class, item);

		final JPopupMenu popup = new JPopupMenu();
		popup.add(new JMenuItem("One"));
		popup.addSeparator();
		popup.add(new JMenuItem("Two"));
		result.put(QMetalPopupMenuUI.class, popup);

		result.put(QMetalTextFieldUI.class, new JTextField("Text"));
		result.put(QMetalPasswordFieldUI.class, new JPasswordField("secret"));
		result.put(QMetalEditorPaneUI.class, new JEditorPane("text/plain", "Editor pane"));

		final JProgressBar progressBar = new JProgressBar(0, 10);
		progressBar.setValue(4);
		result.put(QMetalProgressBarUI.class, progressBar);
		result.put(QMetalScrollBarUI.class, new JScrollBar(JScrollBar.VERTICAL, 10, 20, 0, 100));
		result.put(QMetalSplitPaneUI.class, new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JButton("Left"), new JButton("Right")));
		result.put(QMetalTabbedPaneUI.class, createTabbedPane());

		final JTable table = new JTable(new Object[][]{{"a", 1}, {"b", 2}}, new Object[]{"Name", "Number"});
		// A selected row makes the paint below run the selected-cell branch of the renderer as
		// well.
		table.setRowSelectionInterval(1, 1);
		assertTrue(table.getCellRenderer(0, 0) instanceof QLabelTableCellRenderer);
		assertTrue(table.getTableHeader().getDefaultRenderer() instanceof QLabelTableHeaderRenderer);
		result.put(QMetalTableUI.class, table);
		result.put(QMetalTableHeaderUI.class, table.getTableHeader());

		final JTree tree = new JTree();
		// Row 1 is selected for the same reason as in the table: selected and unselected nodes
		// both get painted.
		tree.setSelectionRow(1);
		assertTrue(tree.getCellRenderer() instanceof QLabelTreeCellRenderer);
		result.put(QMetalTreeUI.class, tree);

		final JToolTip toolTip = new JToolTip();
		toolTip.setTipText("Tool tip");
		result.put(QMetalToolTipUI.class, toolTip);
		result.put(QMetalToolBarSeparatorUI.class, new JToolBar.Separator());
		return result;
	}

	private static JTabbedPane createTabbedPane() {
		final JTabbedPane pane = new JTabbedPane();
		// Twelve long titles are more than fit either the 160 x 120 paint area or the tabbed-pane
		// test's 150 x 120.
		for (int i = 0; i < 12; i++)
			pane.addTab("Tab number " + i, new JButton("Content " + i));
		return pane;
	}

	/**
	 * Lays the component out at a fixed size and paints it into an image.
	 */
	private static void paint(final JComponent component) {
		// A new component has zero size; this matches the 160 x 120 image so the whole component
		// lands on it.
		component.setSize(160, 120);
		layout(component);
		final BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = image.createGraphics();
		try {
			// Only the absence of an exception is checked; the pixels drawn are never inspected.
			component.paint(g);
		} finally {
			g.dispose();
		}
	}

	private static void layout(final Component component) {
		// doLayout sizes only the direct children, so the recursion repeats it down the tree for
		// nested parts such as the split pane's buttons.
		component.doLayout();
		if (component instanceof Container) {
			for (final Component child : ((Container)component).getComponents())
				layout(child);
		}
	}

	private static void waitForFocusOwner(final Component component, final boolean expected) throws Exception {
		// Polls up to 100 times at 50 ms, about five seconds, stopping early as soon as the focus
		// state matches what is expected.
		for (int i = 0; i < 100 && (currentFocusOwner() == component) != expected; i++)
			Thread.sleep(50);

		// The assertion after the loop reports the actual focus owner when the wait timed out.
		if (expected)
			assertEquals(component, currentFocusOwner());
		else
			assertNotEquals(component, currentFocusOwner());
	}

	private static Component currentFocusOwner() throws Exception {
		// The owner is read on the dispatch thread, after the events already queued there have
		// run.
		return onEdt(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
	}

	private static <T> T onEdt(final Callable<T> task) throws Exception {
		final AtomicReference<T> result = new AtomicReference<>();
		final AtomicReference<Exception> failure = new AtomicReference<>();
		final AtomicReference<Error> error = new AtomicReference<>();
		// invokeAndWait throws when called from the dispatch thread itself, so onEdt must never be
		// nested inside another onEdt task.
		SwingUtilities.invokeAndWait(() -> {
			try {
				// Catching inside the task keeps the original exception or error type instead of
				// the InvocationTargetException that invokeAndWait would wrap it in.
				result.set(task.call());
			} catch (final Exception e) {
				failure.set(e);
			} catch (final Error e) {
				// Errors are kept apart because a JUnit assertion failure is an AssertionError,
				// which would not be caught as an Exception.
				error.set(e);
			}
		});
		// At most one of the two references is ever set, since the task stops at its first throw.
		if (failure.get() != null)
			throw failure.get();
		if (error.get() != null)
			throw error.get();
		return result.get();
	}
}
