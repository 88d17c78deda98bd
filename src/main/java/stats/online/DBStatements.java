package stats.online;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Runs SQL through the single shared connection from MySQLDBConnection.
 */
public class DBStatements {
    
    //************ SQL statements ********************************************************/
    boolean executeQuery(String sql) throws SQLException {
        // Returns true only when the first result is a result set, and false for updates and
        // inserts.
        try (Statement statement = MySQLDBConnection.getMySQLConnection().createStatement()) {
            return statement.execute(sql);
        }
    }
    
    ResultSet getResultSet(String sql) throws SQLException {
        Statement statement = MySQLDBConnection.getMySQLConnection().createStatement();
        // Only for statements that produce a result set; JDBC throws SQLException otherwise.
        // Closing the result set closes the statement too.
        statement.closeOnCompletion();
        return statement.executeQuery(sql);
    }
    
    //*********** users *********************************************************/
    public ArrayList<String> getUserNames() throws SQLException {
        ArrayList<String> userNames = new ArrayList<String>();
        try (ResultSet userNamesSet = getResultSet("SELECT `login_name` FROM `login_name`")) {
            while (userNamesSet.next()) {
                userNames.add(userNamesSet.getString("login_name"));
            }
        }
        return userNames;
    }
    
    public String getActUsersLoginName() {
        // This is the name of the OS account running the JVM, not a database login.
        return System.getProperty("user.name");
    }
    
    public int getUserID(String loginName) throws SQLException {
        try (PreparedStatement query = MySQLDBConnection.getMySQLConnection()
                .prepareStatement("SELECT `id` FROM `login_name` WHERE login_name.login_name = ?")) {
            query.setString(1, loginName);
            ResultSet userId = query.executeQuery();
            // Only the first matching row is read. No match and ids of zero or below both give -1.
            // Closing the statement closes its result set.
            if (userId.next()) {
                int id = userId.getInt("id");
                if (id > 0) {
                    return id;
                }
            }
            return -1;
        }
    }
    
    /**
     * Registers the currently logged in user in user names db.
     * @return the id of the user, or -1 if it could not be found after registering
     * @throws SQLException if the DB cannot be reached or a statement fails
     */
    public int registerUserName() throws SQLException {
        // The registration key is the OS user name.
        String actUser = getActUsersLoginName();
        
        /* check if he is already registered */
        int actUserID = getUserID(actUser);
        // An existing id is returned without inserting, so calling this again adds no second row
        // for the same name.
        if (actUserID > 0) {
            return actUserID;
        }
        /* if not, create a DB entry */
        try (PreparedStatement insert = MySQLDBConnection.getMySQLConnection()
                .prepareStatement("INSERT INTO `login_name` (`login_name`) VALUES (?)")) {
            insert.setString(1, actUser);
            insert.execute();
        }
        // The id is looked up again by name after the insert, so -1 means that lookup found
        // nothing.
        return getUserID(actUser);
    }
    
    
    
    
    //********************  main ******************************************************/
    public static void main(String[] args) {
        System.out.println("Test DB connection");
        DBStatements dbs = new DBStatements();
        /* fetch the user names from DB */
        ArrayList<String> userNames = null;
        try {
            userNames = dbs.getUserNames();
        } catch (Exception e) {
            System.out.println("connected, but no results!");
            e.printStackTrace();
            // Exits with status 0 after printing the failure.
            System.exit(0);
        }
        System.out.println("User names: " + userNames);
        
        try {
            System.out.println("ABC registered?? id=" + dbs.registerUserName());
        } catch (SQLException e) {
            System.out.println("SQL Error" + e);
            e.printStackTrace();
        }
    }
}
