/*
 * The user Async.taskLogin parses a login reply into; adds realname.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class UserInfoBean extends TsouBean {

	private String realname;

	public String getRealname() {
		return realname;
	}
}
