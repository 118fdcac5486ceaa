package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

/**
 * An open city. spell is the city parameter sent to the server; b_map_x is the longitude and
 * b_map_y the latitude of its centre. latitude, longitude, firstLetter and locationCityName are
 * set on the client.
 */
public class CityInfo extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String cityname;
	private String spell;
	private double b_map_x;
	private double b_map_y;
	private double latitude;
	private double longitude;
	private String firstLetter;
	private String locationCityName;

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getSpell() {
		return spell;
	}

	public void setSpell(String spell) {
		this.spell = spell;
	}

	public double getB_map_x() {
		return b_map_x;
	}

	public void setB_map_x(double b_map_x) {
		this.b_map_x = b_map_x;
	}

	public double getB_map_y() {
		return b_map_y;
	}

	public void setB_map_y(double b_map_y) {
		this.b_map_y = b_map_y;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public void setLocationCityName(String locationCityName) {
		this.locationCityName = locationCityName;
	}
}
