package tsou.lib.util;

import tsou.lib.base.AppShareData;
import tsou.lib.config.NetworkConstant;

/** Server addresses that depend on the logged-in user. */
public class ServersPort {
	private static final ServersPort sInstance = new ServersPort();

	public static ServersPort getInstance() {
		return sInstance;
	}

	public String User_Json() {
		return NetworkConstant.sPortServe() + "User_Json?id=" + AppShareData.userId;
	}
}
