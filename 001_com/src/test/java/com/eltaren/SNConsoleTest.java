/*
 * Tests SNConsole's command line and start-up. Argument errors are checked in this JVM by calling
 * SNConsole.main directly. Runs that reach the login window go through runConsole, which starts
 * main below in a child JVM. That child reads the LoginForm's fields on the Swing thread and
 * prints them as probe lines, which runConsole parses back into a map for the assertions.
 */
package com.eltaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.form.LoginForm;
import com.eltaren.exception.SystemFatalException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The program's start and command line. Runs that open the console are made in a child JVM
 * ({@link #main}), because the login window can only be closed by ending the JVM; its preferences
 * go to a temporary folder, so the user's remembered servers are left alone.
 */
public class SNConsoleTest {

	/**
	 * A fresh folder per test, passed to the child as its preferences root.
	 */
	@Rule
	public TemporaryFolder _prefs = new TemporaryFolder();

	private LookAndFeel _lookAndFeel;

	/**
	 * SNConsole.main runs in this JVM in some tests, so the look and feel in place before each
	 * test is put back afterwards.
	 */
	@Before
	public void keepLookAndFeel() {
		_lookAndFeel = UIManager.getLookAndFeel();
	}

	@After
	public void restoreLookAndFeel() throws Exception {
		UIManager.setLookAndFeel(_lookAndFeel);
	}

	@Test
	public void unknownCommandPrintsUsage() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Output goes to a buffer with autoflush; the finally block restores the real stream even
		// when main throws.
		System.setOut(new PrintStream(buffer, true));
		try {
			SNConsole.main(new String[] { "help" });
		} finally {
			System.setOut(out);
		}
		String text = buffer.toString();
		assertTrue(text, text.startsWith("Unrecognized command 'help'!"));
		assertTrue(text, text.contains(
				"silentlogin <-url> <-username> <-password> [-timeout {600}] [-usessl {true}] [-language {en}]"));
	}

	@Test
	public void unknownFlagIsRefused() throws Exception {
		// Flags are matched case-sensitively: "-URL" is refused although "-url" is valid.
		assertRefused("Unknown argument '-URL'!", "silentlogin", "-URL", "host");
	}

	@Test
	public void flagWithoutValueIsRefused() throws Exception {
		// "-url" is the last argument, so it has no value to take.
		assertRefused("Expected a value for specified argument -url", "silentlogin", "-username", "admin", "-url");
	}

	@Test
	public void startsToLoginWindow() throws Exception {
		Map<String, String> window = runConsole();
		assertEquals("de.dordatro.q.looknfeel.metal.QMetalLookAndFeel", window.get("laf"));
		assertEquals("Administration console", window.get("console"));
		assertTrue(window.get("title"), window.get("title").startsWith("Console login, version "));
		// every caption of the login window comes from the bundle
		assertEquals("", window.get("unlocalized"));
	}

	@Test
	public void silentloginFillsLoginForm() throws Exception {
		Map<String, String> window = runConsole("silentlogin", "-url", "appliance:5300/site", "-username", "bob",
				"-usessl", "false");
		assertEquals("bob", window.get("username"));
		assertEquals("appliance:5300/site", window.get("server"));
		assertEquals("false", window.get("ssl"));
		assertEquals("", window.get("message"));
	}

	@Test
	public void invalidPortIsShown() throws Exception {
		// "52x2" is not a number, so the form reports the port before any connection is tried.
		Map<String, String> window = runConsole("silentlogin", "-url", "localhost:52x2", "-username", "admin",
				"-password", "secret");
		assertEquals("Invalid port: 52x2", window.get("message"));
	}

	@Test
	public void noServerListeningIsShown() throws Exception {
		int port;
		// Binding port 0 obtains a free port, and closing the socket leaves nothing listening on
		// it, so the login must fail to connect.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Map<String, String> window = runConsole("silentlogin", "-url", "localhost:" + port, "-username", "admin",
				"-password", "secret", "-usessl", "false");
		assertTrue(window.get("message"), window.get("message").startsWith("Could not connect to localhost:" + port));
	}

	/**
	 * Passes only when main throws SystemFatalException with exactly this message; a normal return
	 * fails the test.
	 */
	private static void assertRefused(String message, String... args) throws Exception {
		try {
			SNConsole.main(args);
			fail("accepted " + Arrays.toString(args));
		} catch (SystemFatalException e) {
			assertEquals(message, e.getMessage());
		}
	}

	/**
	 * Starts {@link #main} in a child JVM with the given console arguments and returns what it
	 * printed of the login window.
	 */
	private Map<String, String> runConsole(String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		// Passes on the --add-exports options this JVM was started with, so the child runs with
		// the same module exports.
		for (String jvmArg : ManagementFactory.getRuntimeMXBean().getInputArguments()) {
			if (jvmArg.startsWith("--add-exports")) {
				command.add(jvmArg);
			}
		}
		command.add("-Djava.util.prefs.userRoot=" + _prefs.getRoot());
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(SNConsoleTest.class.getName());
		command.addAll(Arrays.asList(args));
		// Standard error is merged into the output, so the assertion message on failure shows
		// everything the child wrote.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		// readAllBytes returns only when the child closes its output, that is when it halts.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		process.waitFor(10, TimeUnit.SECONDS);
		Map<String, String> window = new HashMap<String, String>();
		for (String line : output.split("\r?\n")) {
			if (line.startsWith("probe.")) {
				// substring(6) skips "probe.", and the key ends at the first '=', so a value may
				// itself contain '='.
				window.put(line.substring(6, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
			}
		}
		// Without a title line the child never found the window or was killed; the whole output
		// becomes the failure message.
		assertTrue(output, window.containsKey("title"));
		return window;
	}

	/**
	 * The child JVM: starts the console with the given arguments, waits for its login window (and
	 * for the end of the login the arguments started), prints the window as probe.key=value lines
	 * and ends the JVM.
	 */
	public static void main(String[] args) throws Exception {
		// Ends a hung child with exit code 1 after 60 seconds; as a daemon it does not hold the
		// JVM open.
		Thread watchdog = new Thread() {
			public void run() {
				try {
					Thread.sleep(60000);
				} catch (InterruptedException e) {
				}
				Runtime.getRuntime().halt(1);
			}
		};
		watchdog.setDaemon(true);
		watchdog.start();
		try {
			SNConsole.main(args);
			final LoginForm form = waitForLoginForm();
			final boolean loggingIn = Arrays.asList(args).contains("-password");
			final Map<String, Object> window = new HashMap<String, Object>();
			// At most 300 reads 100 ms apart, about 30 seconds; without a password the first read
			// is enough.
			for (int i = 0; i < 300; i++) {
				// The Swing components are read on the event thread.
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						try {
							read(form, window);
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
					}
				});
				// a login ends with a message and OK enabled again
				if (!loggingIn || (!window.get("message").equals("") && ((AbstractButton) field(form, "btnOK")).isEnabled())) {
					break;
				}
				Thread.sleep(100);
			}
			// Values print through toString: "true" or "false" for the checkbox, "null" when no
			// server is selected.
			for (Map.Entry<String, Object> entry : window.entrySet()) {
				System.out.println("probe." + entry.getKey() + "=" + entry.getValue());
			}
		} finally {
			System.out.flush();
			// halt runs no shutdown hooks, so output is flushed first; ending the JVM is also what
			// closes the login window.
			Runtime.getRuntime().halt(0);
		}
	}

	private static LoginForm waitForLoginForm() throws InterruptedException {
		// Polls every 100 ms for about 30 seconds.
		for (int i = 0; i < 300; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof LoginForm && window.isShowing()) {
					return (LoginForm) window;
				}
			}
			Thread.sleep(100);
		}
		throw new IllegalStateException("no login window");
	}

	private static void read(LoginForm form, Map<String, Object> window) throws Exception {
		window.put("laf", UIManager.getLookAndFeel().getClass().getName());
		window.put("console", ((IMConsole) form.getOwner()).getTitle());
		window.put("title", form.getTitle());
		window.put("username", ((JTextField) field(form, "txtUsername")).getText());
		window.put("server", ((javax.swing.JComboBox<?>) field(form, "cmbServer")).getSelectedItem());
		window.put("ssl", ((AbstractButton) field(form, "chkUseSSL")).isSelected());
		window.put("message", ((JTextComponent) field(form, "txtMessage")).getText());
		StringBuilder unlocalized = new StringBuilder();
		collectUnlocalized(form, unlocalized);
		window.put("unlocalized", unlocalized);
	}

	/**
	 * Walks the whole component tree; label or button text starting with "[" counts as
	 * unlocalized.
	 */
	private static void collectUnlocalized(Container container, StringBuilder unlocalized) {
		for (Component component : container.getComponents()) {
			String text = component instanceof JLabel ? ((JLabel) component).getText()
					: component instanceof AbstractButton ? ((AbstractButton) component).getText() : null;
			if (text != null && text.startsWith("[")) {
				unlocalized.append(text);
			}
			if (component instanceof Container) {
				collectUnlocalized((Container) component, unlocalized);
			}
		}
	}

	/**
	 * Reads LoginForm's private fields by name, so renaming one makes getDeclaredField throw
	 * NoSuchFieldException.
	 */
	private static Object field(LoginForm form, String name) throws Exception {
		Field field = LoginForm.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(form);
	}
}
