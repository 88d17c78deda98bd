/*
 * Lazily opens one shared JDBC connection to MySQL from settings in a resource bundle and hands it
 * to every caller; getMySQLConnection builds the single instance on demand, and isConnected
 * reports whether that succeeds.
 */
package stats.online;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class MySQLDBConnection {
    Connection con ;
    
    private static MySQLDBConnection theConnection;
    
    private MySQLDBConnection() throws InstantiationException, IllegalAccessException, ClassNotFoundException, SQLException {
        // A missing bundle or key throws MissingResourceException, which getMySQLConnection
        // catches and wraps as an SQLException.
        ResourceBundle rb = ResourceBundle.getBundle("stats.online.db_connection");
        
        String driver = rb.getString("mysql.connect.driver");
        String host = rb.getString("mysql.connect.host");
        String dbName = rb.getString("mysql.connect.dbName");
        String user = rb.getString("mysql.connect.user");
        String pass = rb.getString("mysql.connect.pass");
        
        // Loads and instantiates the driver class named in the settings.
        Class.forName(driver).newInstance();
        this.con = DriverManager.getConnection("jdbc:mysql://"+host+"/"
                                              +dbName+"",user,pass);
    }
    
    public static Connection getMySQLConnection() throws SQLException{
        // A new instance is built only when none exists or its connection is null; an existing
        // connection is returned unchecked.
        if (null == theConnection || null == theConnection.con) {
            try {
              theConnection = new MySQLDBConnection();
            }catch (Exception e) {
                throw new SQLException("Error connecting to DB", e);
            }
        }
        return theConnection.con;
    }
    
    /**
     * Returns false and prints the cause when connecting fails.
     */
    public static boolean isConnected() {
    	boolean isConnected = false;
    	try {
            Connection con = getMySQLConnection();
            if(null != con) {
            	isConnected = true;
            }
		} catch (SQLException e) {
			System.out.println("Not connected: " + e);
		}
    	return isConnected;
	}
}
