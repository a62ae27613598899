/*
 * The bean for show-type items: adds address, start and end times, and status, all as strings.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ShowBean extends TsouBean {

	private String address, starttime, endtime, status;

	public String getAddress() {
		return address;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getStatus() {
		return status;
	}
}
