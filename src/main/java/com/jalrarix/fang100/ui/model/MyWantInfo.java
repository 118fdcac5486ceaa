package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

/**
 * A house wish of the user. ctime is in epoch seconds; prices, areas and room are integer text,
 * 0 meaning no limit.
 */
public class MyWantInfo extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String ctime;
	private String lprice;
	private String hprice;
	private String room;
	private String larea;
	private String harea;
	private String district;

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getLprice() {
		return lprice;
	}

	public void setLprice(String lprice) {
		this.lprice = lprice;
	}

	public String getHprice() {
		return hprice;
	}

	public void setHprice(String hprice) {
		this.hprice = hprice;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public String getLarea() {
		return larea;
	}

	public void setLarea(String larea) {
		this.larea = larea;
	}

	public String getHarea() {
		return harea;
	}

	public void setHarea(String harea) {
		this.harea = harea;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}
}
