/*
 * Mutable bean that joins a district's listing count with its name and map point, so one object
 * can place and label a marker. Unlike MapDist, every field has a setter, so the client fills it
 * itself.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

/**
 * District marker holder: the count from the map query with the name and coordinates of the
 * district.
 */
public class OnMapDist extends BaseBean {

	private static final long serialVersionUID = 1L;
	private int count;
	private int dist_id;
	private double b_map_x;
	/**
	 * Set as a pair with b_map_x to give the marker's position.
	 */
	private double b_map_y;
	private String name;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getDist_id() {
		return dist_id;
	}

	public void setDist_id(int dist_id) {
		this.dist_id = dist_id;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
