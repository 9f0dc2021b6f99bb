/*
 * Shows a dialog whose table lists JVM system properties, runtime memory and processor figures,
 * and environment variables. All of these are collected once, at construction, into one Properties
 * object that a PropertiesTableModel presents.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.util.Utils;

import java.awt.BorderLayout;
import java.util.Map;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class SystemPropertiesForm extends JDialog {

	private static final long serialVersionUID = 1L;
	private JTable table;

	public SystemPropertiesForm(JDialog parent, boolean modal) {
		super(parent, modal);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle("[frm.system.properties]");
		setBounds(100, 100, 500, 375);
		JScrollPane scrollPane = new JScrollPane();
		getContentPane().add(scrollPane, BorderLayout.CENTER);

		table = new JTable();
		scrollPane.setViewportView(table);

		Properties properties = new Properties();
		Properties sysProperties = System.getProperties();
		// Copying into a fresh Properties keeps the runtime and environment entries below out of
		// the JVM's own system properties.
		for (Object key : sysProperties.keySet())
			properties.setProperty(key.toString(), sysProperties.getProperty(key.toString()));
		// Integer division truncates bytes to whole kilobytes, e.g. 268435456 bytes becomes
		// "262144 KB". These keys are written after the system properties, so they win over any
		// system property with the same name.
		properties.setProperty("runtime.maxMemory", (Runtime.getRuntime().maxMemory() / 1024L) + " KB");
		properties.setProperty("runtime.totalMemory", (Runtime.getRuntime().totalMemory() / 1024L) + " KB");
		properties.setProperty("runtime.freeMemory", (Runtime.getRuntime().freeMemory() / 1024L) + " KB");
		properties.setProperty("runtime.availableProcessors", Runtime.getRuntime().availableProcessors() + "");
		Map<String, String> env = System.getenv();
		for (String key : env.keySet())
			properties.setProperty("{ENV} " + key, env.get(key));

		// The table holds a snapshot taken at construction, so memory figures do not refresh while
		// the dialog is open.
		table.setModel(new PropertiesTableModel(properties));

		Utils.localizeComponents(this);
	}

}
