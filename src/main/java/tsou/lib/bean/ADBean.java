package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** An ad: ADLayout shows its picture (logo) and title. */
public class ADBean extends TsouBean {
}
