/*
 * BaseBean wrapping a list of Dist; dist_list is null until set and returned without copying.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

import java.util.List;

public class DistInfo extends BaseBean {
	private static final long serialVersionUID = 1L;
	private List<Dist> dist_list;

	public List<Dist> getDist_list() {
		return dist_list;
	}

	public void setDist_list(List<Dist> dist_list) {
		this.dist_list = dist_list;
	}
}
