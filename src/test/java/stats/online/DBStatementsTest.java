/*
 * Checks against a live database that registering the current system user name creates a
 * login_name row with a positive id, and that registering again returns the same id without a
 * duplicate. It also checks that DBStatements leaves no statements open on the shared connection.
 * Afterwards the test restores user.name and deletes the row.
 */
package stats.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.PreparedStatement;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;

/**
 * Needs the MariaDB server with schema.sql loaded (see README).
 */
public class DBStatementsTest
{
	/**
	 * The nanoTime suffix makes a match with a row from an earlier run unlikely.
	 */
	final String name = "test-" + System.nanoTime();
	final String savedUser = System.getProperty("user.name");

	@After
	public void removeTestUser() throws Exception
	{
		System.setProperty("user.name", savedUser);
		PreparedStatement delete = MySQLDBConnection.getMySQLConnection()
				.prepareStatement("DELETE FROM `login_name` WHERE `login_name` = ?");
		delete.setString(1, name);
		delete.execute();
	}

	/**
	 * The statements still open on the shared connection, as the JDBC driver counts them.
	 */
	private static int openStatements() throws Exception
	{
		Class<?> driverConnection = Class.forName("com.mysql.cj.jdbc.JdbcConnection");
		Object con = MySQLDBConnection.getMySQLConnection().unwrap(driverConnection);
		// Reflection lets this compile without the driver's classes on the compile path.
		return (Integer) driverConnection.getMethod("getActiveStatementCount").invoke(con);
	}

	@Test
	public void registersTheUserOnce() throws Exception
	{
		assertTrue(MySQLDBConnection.isConnected());
		int openBefore = openStatements();
		DBStatements dbs = new DBStatements();
		assertEquals(-1, dbs.getUserID(name));

		// The assertions below expect registerUserName to register this name.
		System.setProperty("user.name", name);
		int id = dbs.registerUserName();
		assertTrue(id > 0);
		assertEquals(id, dbs.registerUserName());
		assertEquals(id, dbs.getUserID(name));
		assertEquals(1, Collections.frequency(dbs.getUserNames(), name));
		// Equal counts show the calls closed every statement they opened.
		assertEquals(openBefore, openStatements());
	}
}
