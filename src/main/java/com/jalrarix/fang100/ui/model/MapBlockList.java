/*
 * Serializable wrapper for a list of MapBlock; the list is null until set.
 */
package com.jalrarix.fang100.ui.model;

import java.io.Serializable;
import java.util.List;

public class MapBlockList implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<MapBlock> list;

	public List<MapBlock> getList() {
		return list;
	}

	public void setList(List<MapBlock> list) {
		this.list = list;
	}
	
}
