/*
 * BaseBean whose list holds the rows that SellFragment's list task hands to its adapter; the list
 * is null until set.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

import java.util.List;

public class EntrusInfo extends BaseBean {
	private static final long serialVersionUID = 9032987914061957061L;
	private List<EntrustHouseModel> list;

	public List<EntrustHouseModel> getList() {
		return list;
	}

	public void setList(List<EntrustHouseModel> list) {
		this.list = list;
	}

}
