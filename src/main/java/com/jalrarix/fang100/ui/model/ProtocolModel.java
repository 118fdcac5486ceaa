package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

/**
 * An HTML page (about, protocol) in list.
 */
public class ProtocolModel extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String list;

	public String getList() {
		return list;
	}
}
