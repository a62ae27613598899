/*
 * The bean Async parses needs-type items into; adds regtime.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class NeedsBean extends TsouBean {

	private String regtime;

	public String getRegtime() {
		return regtime;
	}
}
