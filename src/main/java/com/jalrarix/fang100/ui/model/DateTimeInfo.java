/*
 * BaseBean wrapping a list of DateTime entries; the getter returns null until setDate_time runs.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

import java.util.List;

public class DateTimeInfo extends BaseBean {
	private static final long serialVersionUID = 1L;
	
	private List<DateTime> date_time;

	public List<DateTime> getDate_time() {
		return date_time;
	}

	public void setDate_time(List<DateTime> date_time) {
		this.date_time = date_time;
	}
}
