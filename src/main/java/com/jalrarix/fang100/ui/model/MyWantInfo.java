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

	public String getLprice() {
		return lprice;
	}

	public String getHprice() {
		return hprice;
	}

	public String getRoom() {
		return room;
	}

	public String getLarea() {
		return larea;
	}

	public String getHarea() {
		return harea;
	}

	public String getDistrict() {
		return district;
	}
}
