/*
 * Serializable wrapper for a list of MapDist; the list is null until set.
 */
package com.jalrarix.fang100.ui.model;

import java.io.Serializable;
import java.util.List;

public class MapDistList implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<MapDist> list;

	public List<MapDist> getList() {
		return list;
	}

	public void setList(List<MapDist> list) {
		this.list = list;
	}
	
}
