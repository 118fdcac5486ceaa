/*
 * Serializable record of one street: an int id, a name, an int count and two double coordinates,
 * b_map_x and b_map_y. Unset numbers read 0 or 0.0 and the name reads null, and the setters accept
 * any value without checks.
 */
package com.jalrarix.fang100.ui.model;

import java.io.Serializable;

public class OnMapStreet implements Serializable {

	private static final long serialVersionUID = 1L;
	private int street_id;
	private int count;
	private String street_name;
	private double b_map_x;
	private double b_map_y;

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

	public String getStreet_name() {
		return street_name;
	}

	public void setStreet_name(String street_name) {
		this.street_name = street_name;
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

}
