/*
 * Holds a cmt_name and two double coordinates, b_map_x and b_map_y, which read 0.0 until set.
 * SecondHouseModel and RentHouseModel each keep one as their block_info.
 */
package com.jalrarix.fang100.ui.model;

import java.io.Serializable;

public class SecondHouseBlockInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cmt_name;
	private double b_map_x;
	private double b_map_y;

	public String getCmt_name() {
		return cmt_name;
	}

	public void setCmt_name(String cmt_name) {
		this.cmt_name = cmt_name;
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
