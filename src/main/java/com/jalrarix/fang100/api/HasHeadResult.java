package com.jalrarix.fang100.api;

import com.jalrarix.core.bean.BaseBean;

/**
 * The reply envelope: result 1 is success, msg a text for the user, data the JSON text of the
 * payload.
 */
public class HasHeadResult extends BaseBean {

	private static final long serialVersionUID = 1L;
	private int result;
	private String msg;
	private String data;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
