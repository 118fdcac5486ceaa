package com.jalrarix.fang100.api;

import com.jalrarix.core.bean.BaseBean;

/**
 * One filter option: the key sent to the server and the name shown.
 */
public class KeyValue extends BaseBean {

	private static final long serialVersionUID = 1L;
	private int key;
	private String name;

	public int getKey() {
		return key;
	}

	public String getName() {
		return name;
	}
}
