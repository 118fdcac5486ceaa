/*
 * Serializable map marker for one street: an int id, a count, an x/y pair of doubles and a name.
 * Unset numbers read 0 and the name reads null until set.
 */
package com.jalrarix.fang100.ui.model;

import java.io.Serializable;

public class MapStreet implements Serializable {
	private static final long serialVersionUID = 1L;
	private int street_id;
	private int count;
	/**
	 * Coordinates have no range check, so a street never given them reads 0.0, 0.0.
	 */
	private double b_map_x;
	private double b_map_y;
	private String street_name;

	public int getStreet_id() {
		return street_id;
	}

	public void setStreet_id(int street_id) {
		this.street_id = street_id;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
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

	public String getStreet_name() {
		return street_name;
	}

	public void setStreet_name(String street_name) {
		this.street_name = street_name;
	}

}
