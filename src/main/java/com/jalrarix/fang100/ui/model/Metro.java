/*
 * Serializable record of three String values: metro_line, metro_site and distance. Each is null
 * until its setter runs, and distance is kept as text, so any numeric use needs parsing by the
 * caller.
 */
package com.jalrarix.fang100.ui.model;

import java.io.Serializable;

public class Metro implements Serializable {

	private static final long serialVersionUID = 1L;
	private String metro_line;
	private String metro_site;
	private String distance;

	public String getMetro_line() {
		return metro_line;
	}

	public void setMetro_line(String metro_line) {
		this.metro_line = metro_line;
	}

	public String getMetro_site() {
		return metro_site;
	}

	public void setMetro_site(String metro_site) {
		this.metro_site = metro_site;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

}
