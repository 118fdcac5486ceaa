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

	public void setId(String id) {
		this.id = id;
	}

	public String getSurface_img() {
		return surface_img;
	}

	public void setSurface_img(String surface_img) {
		this.surface_img = surface_img;
	}

	public String getComt_name() {
		return comt_name;
	}

	public void setComt_name(String comt_name) {
		this.comt_name = comt_name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getHprice() {
		return hprice;
	}

	public void setHprice(String hprice) {
		this.hprice = hprice;
	}
}
