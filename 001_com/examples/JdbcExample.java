import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

/**
 * The console's JDBC driver as a caller uses it: connect to the appliance, run a query with a
 * parameter and print the rows. Arguments: the XMPP port (default 5222) and the owner to list.
 */
public class JdbcExample {
	public static void main(String[] args) throws Exception {
		String port = args.length > 0 ? args[0] : "5222";
		Properties login = new Properties();
		login.setProperty("user", "admin");
		login.setProperty("password", "secret");
		try (Connection connection = DriverManager.getConnection("jdbc:eltaren:/localhost:" + port + "/ssl=false", login)) {
			PreparedStatement query = connection.prepareStatement("select Name, Size, Modified from Files where Owner = ? order by Size desc limit 5");
			query.setString(1, args.length > 1 ? args[1] : "web");
			ResultSet rows = query.executeQuery();
			while (rows.next()) {
				System.out.println(rows.getString("Name") + "\t" + rows.getLong("Size") + "\t" + rows.getString("Modified"));
			}
		}
	}
}
