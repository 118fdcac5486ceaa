/*
 * One day of appointment choices: sdate is the date text and stime the time-slot strings of that
 * day.
 */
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

	public List<String> getStime() {
		return stime;
	}
}
