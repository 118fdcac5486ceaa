package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

import java.util.List;

/**
 * A metro line with its stations. pos is the client-side index in the line picker.
 */
public class Line extends BaseBean {

	private static final long serialVersionUID = 1L;
	private int line_id;
	private String line_name;
	private List<Site> site_list;
	private int pos;

	public int getLine_id() {
		return line_id;
	}

	public String getLine_name() {
		return line_name;
	}

	public void setLine_name(String line_name) {
		this.line_name = line_name;
	}

	public List<Site> getSite_list() {
		return site_list;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}
}
