package tsou.lib.config;

/** Channel type names and the type ids that pick a list layout. */
public class TypeConstant {
	public static final String NEWS = "news", BLOG = "blog", COMPANY = "company", GROUP = "group",
			IMAGE = "image", NEEDS = "needs", PRODUCT = "product", SHOW = "show", TXT_TOP = "txttop";

	public static final String ID_0 = "0", ID_1 = "1", ID_2 = "2", ID_3 = "3", ID_5 = "5", ID_10 = "10",
			ID_11 = "11", ID_400 = "400", ID_1000 = "1000";
}
