package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

/**
 * A house picture. status 1 is a full-size URL, otherwise a thumbnail URL.
 */
public class PicModel extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String url;
	private int status;

	public String getUrl() {
		return url;
	}

	public int getStatus() {
		return status;
	}
}
