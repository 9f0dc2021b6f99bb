package com.eltaren;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.protocol.SNUrlStreamHandlerFactory;
import com.eltaren.util.CommandLineApp;
import com.eltaren.util.CommandLineArg;
import com.eltaren.util.CommandLineMethod;

import de.dordatro.q.looknfeel.metal.QMetalLookAndFeel;
import de.dordatro.q.looknfeel.metal.themes.QWindowsXpTheme;

import java.net.URL;
import java.util.prefs.Preferences;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * The main entry point of the application. It is responsible for launching the login window (through IMConsole class which
 * launches login automatically). There is also code to provide auto-login, which can be enabled by passing the correct command line
 * parameter.
 */
public class SNConsole extends CommandLineApp {
	
	/**
	 * Preferences node read by getDebugValue; debug is on when its "a" key exists and is not
	 * exactly "False".
	 */
	private static final String PREF_DEBUG = "fenrerex/console/debug";
	
	static {
		// Register the application's own URL stream handlers.
		URL.setURLStreamHandlerFactory(new SNUrlStreamHandlerFactory());
	}
	
	/**
     * Create a new SNConsole object and initialize the look and feel.
	 */
	public SNConsole() throws Exception {
		// Initialize look and feel.
		try {
            // Set before any IMConsole window is built so all components use it; if unsupported,
            // the error is only printed and startup continues.
            UIManager.setLookAndFeel(new QMetalLookAndFeel(QWindowsXpTheme.createInstance(null, null)));
		} catch (UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		}
	}
	    
	/**
	 * The main application entry point, called by the JVM. Launches the IMConsole. Has optional command line parameters to allow
	 * for silentLogin, see the startWithSilentLogin method in this class.
	 * 
	 * @param args command line arguments
	 * @throws Exception if anything goes wrong while starting up
	 */
	public static void main(String[] args) throws Exception {
		// Set before the first Swing component is created so text anti-aliasing takes effect.
		System.setProperty("swing.aatext", "true");
		SNConsole con = new SNConsole();
		// In case we have parameters, pass them to the command line parser, and thus
		// the silentlogin method.
		if (args.length > 0) {
			// Any argument goes to the command line parser instead of the plain login window; the
			// constructor has already set the look and feel for both paths.
			doMain(args, SNConsole.class);
		} else {
			con.doit();
		}
	}
	
	/**
	 * This method actually launches the console.
	 */
	private void doit() {
		new IMConsole(getDebugValue()).setVisible(true);
	}
	
	/**
	 * This method lets you bypass the login window by providing command line parameters that are usually provided through the
	 * login window. Be careful though as these parameters are not encrypted or obfuscated at all.
	 * 
	 * @param url the url to connect to, "" means none
	 * @param username the username to login with, "" means none
	 * @param password the password to login with, "" means none
	 * @param timeout the timeout value
	 * @param useSsl if set to "false" we do a server connection without SSL, all other values default to true
	 * @param language determines the language used in the IMConsole
	 */
	@CommandLineMethod(name = "silentlogin", description = "login using command line arguments")
	public static void startWithSilentLogin(
		@CommandLineArg(name = "url", def = "", emptyAllowed = true) String url, 
		@CommandLineArg(name = "username", def = "", emptyAllowed = true) String username, 
		@CommandLineArg(name = "password", def = "", emptyAllowed = true) String password, 
		@CommandLineArg(name = "timeout", def = "600") int timeout,
		@CommandLineArg(name = "usessl", def = "true") String useSsl,
		@CommandLineArg(name = "language", def = "en") String language) {
			// The empty defaults become null, so IMConsole gets null for an omitted url, username
			// or password.
			if (username.equals("")) {
				username = null;
			}
			if (url.equals("")) {
				url = null;
			}
			if (password.equals("")) {
				password = null;
			}
			boolean ssl = true;
			// Only "false", in any letter case, turns SSL off; any other value keeps it on.
			if (useSsl.equalsIgnoreCase("false")) { 
				ssl = false;
			}
			new IMConsole(username, password, url, timeout, ssl, language, getDebugValue()).setVisible(true);
	}
	
	/**
	 * Retrieves the debug value stored in the Preferences.
	 * 
	 * @return a boolean signifying whether debug mode is turned on or not
	 */
	private static boolean getDebugValue() {
		// Retrieve the preferences object for the debug preference (if it exists)
		final Preferences pref = Preferences.userRoot().node(PREF_DEBUG);
		// The comparison is case-sensitive, so "false" or "FALSE" still turns debug on.
		return (pref.get("a", null) != null && !pref.get("a", null).equals("False"));
	}
}
