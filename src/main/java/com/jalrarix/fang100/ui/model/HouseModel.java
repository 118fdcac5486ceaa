/*
 * BaseBean for one house listing: identifiers, layout, area, price, floor, location, tag lists and
 * metro data. Almost every value is a string, including ones that look numeric; only id and
 * is_show are ints. Each field has a plain getter and setter with no checks, and the list getters
 * return the stored references.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

import java.util.List;

public class HouseModel extends BaseBean {
	private static final long serialVersionUID = 9032987914061957061L;
	/**
	 * This int id is separate from the string house_id below, and nothing in this class keeps the
	 * two in step.
	 */
	private int  id;
	private String title;
	private String block_name;
	/**
	 * Room, hall and toilet are kept as strings, so text display needs no conversion, but any
	 * comparison or arithmetic needs parsing first.
	 */
	private String room;
	private String hall;
	private String toilet;
	private String buildarea;  //建筑面积
	private String forward;
	/**
	 * The price and price_danwei strings are stored independently, and no link between them is
	 * enforced here.
	 */
	private String price;
	private String price_danwei;
	/**
	 * Floor and totalfloor are plain strings, with no check that one does not exceed the other.
	 */
	private String floor;
	private String totalfloor;
	private String buildyear;
	private String pic;
	private String district;        //区域
	private String streetname;      //街道
	private List<String> rent_tag;         //出租标签
	private List<String> metro_line;		//附近地铁
	/**
	 * Like price, avgprice is a string, so it is not validated as a number.
	 */
	private String avgprice;			
	private List<String> sell_tag;		//出售标签
	/**
	 * Starts at 1, unlike id, which starts at 0, so a model whose data never sets it reads 1.
	 */
	private int is_show=1;
	private String house_id;   //房源 id
	private List<Metro> metro_info;  //地铁相关信息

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

	public String getBuildarea() {
		return buildarea;
	}

	public void setBuildarea(String buildarea) {
		this.buildarea = buildarea;
	}

	public String getForward() {
		return forward;
	}

	public void setForward(String forward) {
		this.forward = forward;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrice_danwei() {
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

	public String getAvgprice() {
		return avgprice;
	}

	public void setAvgprice(String avgprice) {
		this.avgprice = avgprice;
	}

	public List<String> getSell_tag() {
		return sell_tag;
	}

	public void setSell_tag(List<String> sell_tag) {
		this.sell_tag = sell_tag;
	}

	public int getIs_show() {
		return is_show;
	}

	public void setIs_show(int is_show) {
		this.is_show = is_show;
	}

	public String getHouse_id() {
		return house_id;
	}

	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}

	public List<Metro> getMetro_info() {
		return metro_info;
	}

	public void setMetro_info(List<Metro> metro_info) {
		this.metro_info = metro_info;
	}

}
