/*
 * Collects the choices of one search form in a single Serializable bean: a rent flag, a selected
 * district and its list position, area bounds, separate buy and rent price bounds, a room count,
 * and three text fields name, telphone and vcode. Every member is a plain field with a matching
 * getter and setter. No method here validates, clamps or relates one field to another, so callers
 * decide which price pair applies when isRent is set.
 */
package com.jalrarix.fang100.ui.model;

import java.io.Serializable;

/*************************************************
 * 功能描述 ：一键搜房model
 **************************************************/
public class OneKeyModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean isRent;
	private Dist selectedDist = null;
	/**
	 * Starts at -1 while selectedDist starts null; the two are set by separate setters, so nothing
	 * here keeps them in step.
	 */
	private int selectedPosition = -1;
	/**
	 * All bounds default to 0, and nothing checks that a min stays at or below its max.
	 */
	private int min_area = 0;
	private int max_area = 0;
	private int min_buy_price = 0;
	private int max_buy_price = 0;
	private int min_rent_price = 0;
	private int max_rent_price = 0;
	private int room = 0;
	/**
	 * Text fields start as empty strings, so their getters return non-null values until a setter
	 * stores null.
	 */
	private String name = "";
	private String telphone = "";
	private String vcode = "";

	public Dist getSelectedDist() {
		return selectedDist;
	}

	public void setSelectedDist(Dist selectedDist) {
		this.selectedDist = selectedDist;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public int getMin_area() {
		return min_area;
	}

	public void setMin_area(int min_area) {
		this.min_area = min_area;
	}

	public int getMax_area() {
		return max_area;
	}

	public void setMax_area(int max_area) {
		this.max_area = max_area;
	}

	public int getMin_buy_price() {
		return min_buy_price;
	}

	public void setMin_buy_price(int min_buy_price) {
		this.min_buy_price = min_buy_price;
	}

	public int getMax_buy_price() {
		return max_buy_price;
	}

	public void setMax_buy_price(int max_buy_price) {
		this.max_buy_price = max_buy_price;
	}

	public int getMin_rent_price() {
		return min_rent_price;
	}

	public void setMin_rent_price(int min_rent_price) {
		this.min_rent_price = min_rent_price;
	}

	public int getMax_rent_price() {
		return max_rent_price;
	}

	public void setMax_rent_price(int max_rent_price) {
		this.max_rent_price = max_rent_price;
	}

	public int getRoom() {
		return room;
	}

	public void setRoom(int room) {
		this.room = room;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public String getVcode() {
		return vcode;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

	public boolean isRent() {
		return isRent;
	}

	public void setRent(boolean isRent) {
		this.isRent = isRent;
	}

}
