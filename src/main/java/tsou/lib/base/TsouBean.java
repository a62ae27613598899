package tsou.lib.base;

import java.io.Serializable;

/**
 * Base of every bean the server sends; beans ride in Intents, so they are Serializable.
 */
public class TsouBean implements Serializable {

	private String id, iid, chid, title, logo, type;

	public String getId() {
		return id;
	}

	public String getIid() {
		return iid;
	}

	public String getChid() {
		return chid;
	}

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
