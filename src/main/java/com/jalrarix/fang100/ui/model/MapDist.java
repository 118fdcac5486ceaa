package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

/**
 * A district on the map with its listing count.
 */
public class MapDist extends BaseBean {

	private static final long serialVersionUID = 1L;
	private int dist_id;
	private int count;

	public int getDist_id() {
		return dist_id;
	}

	public int getCount() {
		return count;
	}
}
