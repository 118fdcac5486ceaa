package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

/**
 * An entrusted house of the user. status "已委托" allows cancel and edit, "已下架" nothing.
 */
public class EntrustHouseModel extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String id;
	private String surface_img;
	private String comt_name;
	private String status;
	private String area;
	private String hprice;

	public String getId() {
		return id;
	}

	public String getSurface_img() {
		return surface_img;
	}

	public String getComt_name() {
		return comt_name;
	}

	public String getStatus() {
		return status;
	}

	public String getArea() {
		return area;
	}

	public String getHprice() {
		return hprice;
	}
}
