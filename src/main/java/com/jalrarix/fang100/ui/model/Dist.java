/*
 * BaseBean for one district: an int id, a name, an x/y pair of doubles and its list of Street
 * entries. Unset numbers read 0 and unset references read null.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

import java.util.List;

public class Dist extends BaseBean {

	private static final long serialVersionUID = 1L;
	private int dist_id;
	private String dist_name;
	/**
	 * The coordinates have no range check; a district never given them reads as 0.0, 0.0.
	 */
	private double b_map_x;
	private double b_map_y;
	/**
	 * Returned as stored, so callers that change it change this district's list.
	 */
	private List<Street> street_list;

	public int getDist_id() {
		return dist_id;
	}

	public void setDist_id(int dist_id) {
		this.dist_id = dist_id;
	}

	public String getDist_name() {
		return dist_name;
	}

	public void setDist_name(String dist_name) {
		this.dist_name = dist_name;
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

	public List<Street> getStreet_list() {
		return street_list;
	}

	public void setStreet_list(List<Street> street_list) {
		this.street_list = street_list;
	}
}
