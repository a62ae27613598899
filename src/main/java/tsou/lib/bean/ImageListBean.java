/*
 * The default item bean: Async parses into it any type other than needs, news, blog or show. Every
 * field is a string as the server sends it, prices and flags included.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ImageListBean extends TsouBean {

	private String des, des1, tel, price1, price2, gid, isHot, isNew, regtime, endtime;

	public String getDes() {
		return des;
	}

	public String getDes1() {
		return des1;
	}

	public String getTel() {
		return tel;
	}

	public String getPrice1() {
		return price1;
	}

	public String getPrice2() {
		return price2;
	}

	public String getGid() {
		return gid;
	}

	public String getIsHot() {
		return isHot;
	}

	public String getIsNew() {
		return isNew;
	}

	public String getRegtime() {
		return regtime;
	}

	public String getEndtime() {
		return endtime;
	}
}
