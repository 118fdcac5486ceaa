package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

import java.util.List;

/**
 * The active filters, handed to the house list screen.
 */
public class FiltersModel extends BaseBean {

	private static final long serialVersionUID = 1L;
	private List<FilterBean> filters;

	public List<FilterBean> getFilters() {
		return filters;
	}

	public void setFilters(List<FilterBean> filters) {
		this.filters = filters;
	}
}
