package tsou.lib.config;

public class NetworkConstant {

	/** The server's base URL, ending in "/"; the setting tsou.server points it at this machine. */
	public static String sPortServe() {
		return System.getProperty("tsou.server", "http://localhost:8088/");
	}
}
