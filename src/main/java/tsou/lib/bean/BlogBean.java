/*
 * A blog item that adds regtime to the base bean fields.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class BlogBean extends TsouBean {

	private String regtime;

	public String getRegtime() {
		return regtime;
	}
}
