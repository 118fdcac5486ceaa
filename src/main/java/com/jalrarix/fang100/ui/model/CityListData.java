/*
 * Serializable wrapper for a list of CityInfo; city_list is package-private and null until set.
 */
package com.jalrarix.fang100.ui.model;

import java.io.Serializable;
import java.util.List;

public class CityListData implements Serializable {
	private static final long serialVersionUID = 1L;
	List<CityInfo> city_list;

	public List<CityInfo> getCity_list() {
		return city_list;
	}

	public void setCity_list(List<CityInfo> city_list) {
		this.city_list = city_list;
	}
}
