/*
 * Wrapper extending BaseBean around one list of NewHouseModel entries; the list field has package
 * access and stays null until its setter runs.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

import java.util.List;

public class NewHouseInfo extends BaseBean {

	private static final long serialVersionUID = -8626661647019103955L;

	List<NewHouseModel> new_house_list;

	public List<NewHouseModel> getNew_house_list() {
		return new_house_list;
	}

	public void setNew_house_list(List<NewHouseModel> new_house_list) {
		this.new_house_list = new_house_list;
	}

}
