/*
 * Holds one site: an int site_id, a site_name, two double coordinates b_map_x and b_map_y, and an
 * int line_center_point. All are plain fields with getters and setters. The numbers read 0 until
 * set, and nothing here interprets line_center_point.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

public class Site extends BaseBean {
	private static final long serialVersionUID = 1L;
	private int site_id;
	private String site_name;
	private double b_map_x;
	private double b_map_y;
	private int line_center_point;
	
	public int getLine_center_point() {
		return line_center_point;
	}

	public void setLine_center_point(int line_center_point) {
		this.line_center_point = line_center_point;
	}

	public int getSite_id() {
		return site_id;
	}

	public void setSite_id(int site_id) {
		this.site_id = site_id;
	}

	public String getSite_name() {
		return site_name;
	}

	public void setSite_name(String site_name) {
		this.site_name = site_name;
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
