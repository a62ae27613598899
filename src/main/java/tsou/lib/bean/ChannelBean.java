/*
 * A channel: adds the typeid sent with list requests and a list of child channels.
 */
package tsou.lib.bean;

import java.util.List;

import tsou.lib.base.TsouBean;

public class ChannelBean extends TsouBean {

	private String typeid;
	private List<ChannelBean> son;

	public String getTypeid() {
		return typeid;
	}

	/** The child channels. */
	public List<ChannelBean> getSon() {
		return son;
	}
}
