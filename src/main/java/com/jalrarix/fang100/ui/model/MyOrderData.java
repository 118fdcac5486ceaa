/*
 * Serializable wrapper around one MyOrderInfo list; the getter returns the stored reference
 * itself, or null if setList was never called.
 */
package com.jalrarix.fang100.ui.model;

import java.io.Serializable;
import java.util.List;

public class MyOrderData implements Serializable{

	private static final long serialVersionUID = 1L;
	private List<MyOrderInfo> list;

	public List<MyOrderInfo> getList() {
		return list;
	}

	public void setList(List<MyOrderInfo> list) {
		this.list = list;
	}

}
