package standin.appliance;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.SwingUtilities;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.sdk.nxp.NXPConfiguration;
import com.eltaren.sdk.service.NexusSession;

/**
 * Starts Debian's prosody (with the module's prosody.cfg.lua, on free loopback ports) and the
 * appliance stand-in in this JVM, once for all tests, as start.sh does for a user.
 */
final class StandIns {
	static final String USER = "admin";
	static final String PASSWORD = "secret";
	private static int _port;
	private static boolean _loggedIn;

	private StandIns() {
	}

	/**
	 * @return the plain XMPP port of the running servers
	 */
	static synchronized int port() throws Exception {
		if (_port == 0) {
			File run = Files.createTempDirectory("appliance-run").toFile();
			int port = freePort();
			int tlsPort = freePort();
			exec(new ProcessBuilder("openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "2", "-subj", "/CN=localhost",
					"-keyout", run + "/localhost.key", "-out", run + "/localhost.crt"));
			ProcessBuilder prosody = new ProcessBuilder("prosody", "-F", "--config", new File("prosody.cfg.lua").getAbsolutePath());
			prosody.environment().put("APPLIANCE_RUN_DIR", run.getPath());
			prosody.environment().put("XMPP_PORT", String.valueOf(port));
			prosody.environment().put("XMPP_TLS_PORT", String.valueOf(tlsPort));
			prosody.redirectErrorStream(true).redirectOutput(new File(run, "prosody.out"));
			final Process process = prosody.start();
			Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
			waitForPort(port);
			Properties users = new Properties();
			users.setProperty(USER, PASSWORD);
			users.setProperty("operator", "operator");
			Appliance appliance = new Appliance(users);
			for (String domain : new String[] { "localhost", "127.0.0.1" }) {
				for (String service : ApplianceStandIn.SERVICES) {
					new ApplianceStandIn("127.0.0.1", port, domain, service, appliance);
				}
			}
			_port = port;
		}
		return _port;
	}

	/**
	 * Logs the console in once (its frame, then the presentation facade), as the login window does.
	 */
	static synchronized void console() throws Exception {
		if (!_loggedIn) {
			PresentationBuilderFacade.login(new IMConsole(false), USER, PASSWORD, new HashMap<String, String>(), configuration());
			_loggedIn = true;
		}
	}

	/**
	 * The console logged in and shown, as after the login window: its frame is displayable and
	 * its resources are loaded, which the beans of several styles need.
	 */
	static synchronized PresentationBuilderFacade facade() throws Exception {
		if (IMConsole.getResourceFacade() == null) {
			NexusSession session = PresentationBuilderFacade.login(new IMConsole(false), USER, PASSWORD, new HashMap<String, String>(), configuration());
			SwingUtilities.invokeAndWait(() -> new IMConsole(session, "", false));
			for (int i = 0; i < 200 && IMConsole.getResourceFacade() == null; i++) {
				Thread.sleep(50);
			}
		}
		return PresentationBuilderFacade.getInstance();
	}

	/**
	 * A console configuration for the running servers, as the login window makes it.
	 */
	static NXPConfiguration configuration() throws Exception {
		NXPConfiguration config = new NXPConfiguration();
		config.setXMPPServer("localhost");
		config.setPort(port());
		config.setUseSSL(false);
		config.setResource("fenrerex_console_test");
		return config;
	}

	private static int freePort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	private static void exec(ProcessBuilder builder) throws Exception {
		if (builder.redirectErrorStream(true).start().waitFor() != 0) {
			throw new IllegalStateException("Failed: " + builder.command());
		}
	}

	private static void waitForPort(int port) throws Exception {
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				return;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("prosody did not start on port " + port);
	}
}
