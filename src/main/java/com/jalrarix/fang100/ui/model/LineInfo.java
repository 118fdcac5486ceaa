/*
 * BaseBean wrapping a list of Line entries; line_list is null until setLine_list is called.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

import java.util.List;

public class LineInfo extends BaseBean {
	private static final long serialVersionUID = 1L;
	private List<Line> line_list;

	public List<Line> getLine_list() {
		return line_list;
	}

	public void setLine_list(List<Line> line_list) {
		this.line_list = line_list;
	}
}
