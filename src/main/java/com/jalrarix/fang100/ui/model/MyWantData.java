/*
 * Serializable wrapper around one MyWantInfo list; the getter returns the stored reference itself,
 * or null if setList was never called.
 */
package com.jalrarix.fang100.ui.model;

import java.io.Serializable;
import java.util.List;

public class MyWantData implements Serializable{

	private static final long serialVersionUID = 1L;
	private List<MyWantInfo> list;

	public List<MyWantInfo> getList() {
		return list;
	}

	public void setList(List<MyWantInfo> list) {
		this.list = list;
	}

}
