/*
 * Holds one rent listing as it appears in a list, with most values kept as strings and tags and
 * metro data kept as lists. Setters store raw values. The area and price getters parse and
 * truncate on each read, while the forward and price_danwei getters turn null into an empty string
 * and store it. SellHouseModel.initFrom reads an instance through these getters, so their output
 * shapes the copy it makes.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

import java.util.List;

public class RentHouseItemModel extends BaseBean {
	private static final long serialVersionUID = 9032987914061957061L;
	private int id;
	private String title;
	private String block_name;
	private String room;
	private String hall;
	private String buildarea;
	private String forward;
	private String price;
	private String price_danwei;
	private String floor;
	private String totalfloor;
	private String buildyear;
	private String pic;
	private String toilet;
	private String district;
	private String streetname;
	/**
	 * The list getters hand back the stored list itself, so changes made through a returned list
	 * show up in this model.
	 */
	private List<String> rent_tag;
	private List<String> metro_line;
	private List<Metro> metro_info;

	public List<Metro> getMetro_info() {
		return metro_info;
	}

	public void setMetro_info(List<Metro> metro_info) {
		this.metro_info = metro_info;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBlock_name() {
		return block_name;
	}

	public void setBlock_name(String block_name) {
		this.block_name = block_name;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public String getHall() {
		return hall;
	}

	public void setHall(String hall) {
		this.hall = hall;
	}

	public String getToilet() {
		return toilet;
	}

	public void setToilet(String toilet) {
		this.toilet = toilet;
	}

	/**
	 * Parses the stored text as a double and casts it to int, which drops the fraction toward
	 * zero: "89.7" becomes "89" and "-2.5" becomes "-2". A null or non-numeric value makes
	 * Double.valueOf throw here, on read, not when the setter ran.
	 */
	public String getBuildarea() {
		double area_double = Double.valueOf(buildarea);
		int area_int = (int) area_double;
		return String.valueOf(area_int);
	}

	public void setBuildarea(String buildarea) {
		this.buildarea = buildarea;
	}

	public String getForward() {
		// Null is replaced by an empty string and written back, so later reads and serialization
		// also see the empty string.
		if (forward == null) {
			forward = "";
		}
		return forward;
	}

	public void setForward(String forward) {
		this.forward = forward;
	}

	/**
	 * Same parse-and-truncate as getBuildarea: "3500.00" becomes "3500".
	 */
	public String getPrice() {
		double price_double = Double.valueOf(price);
		int price_int = (int) price_double;
		return String.valueOf(price_int);
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrice_danwei() {
		if (price_danwei == null) {
			price_danwei = "";
		}
		return price_danwei;
	}

	public void setPrice_danwei(String price_danwei) {
		this.price_danwei = price_danwei;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public String getTotalfloor() {
		return totalfloor;
	}

	public void setTotalfloor(String totalfloor) {
		this.totalfloor = totalfloor;
	}

	public String getBuildyear() {
		return buildyear;
	}

	public void setBuildyear(String buildyear) {
		this.buildyear = buildyear;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreetname() {
		return streetname;
	}

	public void setStreetname(String streetname) {
		this.streetname = streetname;
	}

	public List<String> getRent_tag() {
		return rent_tag;
	}

	public void setRent_tag(List<String> rent_tag) {
		this.rent_tag = rent_tag;
	}

	public List<String> getMetro_line() {
		return metro_line;
	}

	public void setMetro_line(List<String> metro_line) {
		this.metro_line = metro_line;
	}

}
