/*
 * Checks the URL parser's defaults and overrides, and that the driver is found through the service
 * loader and the driver manager while declining other URLs.
 */
package com.eltaren.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Properties;
import java.util.ServiceLoader;

import org.junit.Test;

/**
 * URL and property parsing with its defaults, and the driver's registration.
 */
public class DriverMetaDataTest {

	@Test
	public void parsesUrlWithDefaults() {
		DataSourceDescriptor desc = URLParser.parse("jdbc:eltaren:/db.example");
		assertEquals("db.example", desc.getServer());
		assertEquals(5223, desc.getPort());
		assertTrue(desc.isSSL());
		assertFalse(desc.isTraceEnabled());
		assertEquals(0, desc.getFetchSize());

		// The port follows a colon after the host, and options after the next slash are joined by
		// "&"; ssl=0 turns SSL off.
		desc = URLParser.parse("jdbc:eltaren:/db:6000/ssl=0&fetchsize=50&trace=true");
		assertEquals(6000, desc.getPort());
		assertFalse(desc.isSSL());
		assertEquals(50, desc.getFetchSize());
		assertTrue(desc.isTraceEnabled());
	}

	@Test
	public void isFoundThroughServiceLoaderAndAcceptsOnlyItsUrls() throws Exception {
		boolean found = false;
		for (Driver driver : ServiceLoader.load(Driver.class)) {
			found |= driver instanceof JDBCDriver;
		}
		assertTrue(found);
		assertTrue(DriverManager.getDriver("jdbc:eltaren:/db") instanceof JDBCDriver);
		assertFalse(new JDBCDriver().acceptsURL("jdbc:other://db"));
		// A URL the driver does not accept gives null from connect, as JDBC expects, so the driver
		// manager can try other drivers.
		assertNull(new JDBCDriver().connect("jdbc:other://db", new Properties()));
	}
}
