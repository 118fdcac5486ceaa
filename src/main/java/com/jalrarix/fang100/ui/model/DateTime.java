package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

import java.util.List;

/**
 * An appointment date with its time slots.
 */
public class DateTime extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String sdate;
	private List<String> stime;

	public String getSdate() {
		return sdate;
	}

	public void setSdate(String sdate) {
		this.sdate = sdate;
	}

	public List<String> getStime() {
		return stime;
	}

	public void setStime(List<String> stime) {
		this.stime = stime;
	}
}
