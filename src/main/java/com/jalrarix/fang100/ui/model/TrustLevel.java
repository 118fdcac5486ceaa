package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

/**
 * Broker credit: 1-5 hearts, 6-10 diamonds (level - 5), 0 none.
 */
public class TrustLevel extends BaseBean {

	private static final long serialVersionUID = 1L;
	private int level_id;

	public int getLevel_id() {
		return level_id;
	}
}
