/*
 * Serializable map marker for one block, holding its id, a count, an x/y pair of doubles, a name
 * and an average price. Unset numbers read 0 and unset strings read null.
 */
package com.jalrarix.fang100.ui.model;

import java.io.Serializable;

public class MapBlock implements Serializable {
	private static final long serialVersionUID = 1L;
	private int block_id;
	/**
	 * A plain int with no lower bound enforced, so nothing here stops a negative count.
	 */
	private int count;
	private double b_map_x;
	private double b_map_y;
	private String block_name;
	/**
	 * The average price is a string, so it passes through as given with no numeric parsing.
	 */
	private String average_price;

	public int getBlock_id() {
		return block_id;
	}

	public void setBlock_id(int block_id) {
		this.block_id = block_id;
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

	public String getBlock_name() {
		return block_name;
	}

	public void setBlock_name(String block_name) {
		this.block_name = block_name;
	}

	public String getAverage_price() {
		return average_price;
	}

	public void setAverage_price(String average_price) {
		this.average_price = average_price;
	}
}
