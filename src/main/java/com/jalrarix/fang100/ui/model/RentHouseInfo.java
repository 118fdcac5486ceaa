/*
 * Pairs a list of RentHouseItemModel entries with a city string on top of BaseBean. The list field
 * has package access, so code in this package can reach it without the getter.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

import java.util.List;

public class RentHouseInfo extends BaseBean {
	private static final long serialVersionUID = -8626661647019103955L;
	List<RentHouseItemModel> rent_house_list;
	private String city;

	public List<RentHouseItemModel> getRent_house_list() {
		return rent_house_list;
	}

	public void setRent_house_list(List<RentHouseItemModel> rent_house_list) {
		this.rent_house_list = rent_house_list;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
