/*
 * Wraps a single list of SearchInfoModel entries, named cmt_list, on top of BaseBean; the list may
 * be null until set.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

import java.util.List;

public class SearchModel extends BaseBean {
	private List<SearchInfoModel> cmt_list;

	public List<SearchInfoModel> getCmt_list() {
		return cmt_list;
	}

	public void setCmt_list(List<SearchInfoModel> cmt_list) {
		this.cmt_list = cmt_list;
	}

}
