/*
 * The bean for news-type items; adds des and regtime.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class NewsListBean extends TsouBean {

	private String des, regtime;

	public String getDes() {
		return des;
	}

	public String getRegtime() {
		return regtime;
	}
}
