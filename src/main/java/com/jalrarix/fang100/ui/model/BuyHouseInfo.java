/*
 * BaseBean carrying a package-private list of SellHouseModel. The list starts null and is returned
 * as stored, not copied.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

import java.util.List;

public class BuyHouseInfo extends BaseBean {
	private static final long serialVersionUID = -8626661647019103955L;
	List<SellHouseModel> second_hand_house_list;
	public List<SellHouseModel> getSecond_hand_house_list() {
		return second_hand_house_list;
	}
	public void setSecond_hand_house_list(List<SellHouseModel> second_hand_house_list) {
		this.second_hand_house_list = second_hand_house_list;
	}
	
}
