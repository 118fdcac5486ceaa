/*
 * Holds one street's numeric id and name as a serializable bean; the getters and setters only
 * store and return the values, with nothing checked or derived.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

/**
 * A street of a district.
 */
public class Street extends BaseBean {

	private static final long serialVersionUID = 1L;
	private int street_id;
	private String street_name;

	public int getStreet_id() {
		return street_id;
	}

	public void setStreet_id(int street_id) {
		this.street_id = street_id;
	}

	public String getStreet_name() {
		return street_name;
	}

	public void setStreet_name(String street_name) {
		this.street_name = street_name;
	}
}
