/*
 * Serializable wrapper around one HouseModel list; the getter returns the stored reference itself,
 * or null if setList was never called.
 */
package com.jalrarix.fang100.ui.model;

import java.io.Serializable;
import java.util.List;

public class MyCollectionData implements Serializable{

	private static final long serialVersionUID = 1L;
	private List<HouseModel> list;

	public List<HouseModel> getList() {
		return list;
	}

	public void setList(List<HouseModel> list) {
		this.list = list;
	}
}
