/*
 * Serializable wrapper around one MapStreet list; getList returns null until setList stores a
 * list, then returns that same reference.
 */
package com.jalrarix.fang100.ui.model;

import java.io.Serializable;
import java.util.List;

public class MapStreetList implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<MapStreet> list;

	public List<MapStreet> getList() {
		return list;
	}

	public void setList(List<MapStreet> list) {
		this.list = list;
	}

}
