/*
 * Holds three strings, type_name, type_thumb and type_acreage, as a Serializable bean. Each getter
 * returns the stored value as is; unlike the listing models, nothing here parses the acreage text
 * into a number.
 */
package com.jalrarix.fang100.ui.model;

import java.io.Serializable;

public class RoomImage implements Serializable {

	private static final long serialVersionUID = 1L;
	private String type_name;
	private String type_thumb;
	private String type_acreage;

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public String getType_thumb() {
		return type_thumb;
	}

	public void setType_thumb(String type_thumb) {
		this.type_thumb = type_thumb;
	}

	public String getType_acreage() {
		return type_acreage;
	}

	public void setType_acreage(String type_acreage) {
		this.type_acreage = type_acreage;
	}

}
