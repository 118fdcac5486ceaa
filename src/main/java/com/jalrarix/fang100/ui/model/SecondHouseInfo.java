/*
 * Wraps one SecondHouseModel detail with a house_id, a city and a url. The nested detail has its
 * own url field, and nothing here copies one into the other, so the two can differ. house_id reads
 * 0 until set.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

public class SecondHouseInfo extends BaseBean {
	private static final long serialVersionUID = -3187082736925702214L;
	private int house_id;
	private String city;
	private SecondHouseModel second_hand_house_detail;
	private String url;

	public int getHouse_id() {
		return house_id;
	}

	public void setHouse_id(int house_id) {
		this.house_id = house_id;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public SecondHouseModel getSecond_hand_house_detail() {
		return second_hand_house_detail;
	}

	public void setSecond_hand_house_detail(
			SecondHouseModel second_hand_house_detail) {
		this.second_hand_house_detail = second_hand_house_detail;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
