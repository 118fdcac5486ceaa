/*
 * Holds the detail of one second-hand listing: text fields, sell tags, metro entries, broker and
 * block info, pictures, a block_id, an int collect value and a url. Getters return fields as
 * stored, except for build area, price and avgprice. Those three are parsed from text and
 * truncated to whole numbers on every read. SecondHouseInfo carries one of these as its detail.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

import java.util.List;

public class SecondHouseModel extends BaseBean {
	private static final long serialVersionUID = 9032987914061957061L;
	private String title;
	private String block_name;
	private String room;
	private String hall;
	private String buildarea;
	private String forward;
	private String price;
	private String avgprice;
	private String floor;
	private String totalfloor;
	private String buildyear;
	private String address;
	private String bewrite;
	private String toilet;
	private String fitment;
	/**
	 * collect and block_id are ints, so they read 0 when the source never set them.
	 */
	private int collect;
	private String url;
	private int block_id;
	/**
	 * The list and nested-object getters return the held instances, not copies, and any of them
	 * may be null until set.
	 */
	private List<String> sell_tag;
	private List<Metro> metro_info;
	private SecondHouseBrokerInfo broker_info;
	private SecondHouseBlockInfo block_info;
	private List<PicModel> pics;

	public List<Metro> getMetro_info() {
		return metro_info;
	}

	public void setMetro_info(List<Metro> metro_info) {
		this.metro_info = metro_info;
	}

	public int getCollect() {
		return collect;
	}

	public void setCollect(int collect) {
		this.collect = collect;
	}

	public List<String> getSell_tag() {
		return sell_tag;
	}

	public void setSell_tag(List<String> sell_tag) {
		this.sell_tag = sell_tag;
	}

	public SecondHouseBlockInfo getBlock_info() {
		return block_info;
	}

	public void setBlock_info(SecondHouseBlockInfo block_info) {
		this.block_info = block_info;
	}

	public SecondHouseBrokerInfo getBroker_info() {
		return broker_info;
	}

	public void setBroker_info(SecondHouseBrokerInfo broker_info) {
		this.broker_info = broker_info;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	/**
	 * Parses the stored text with Double.valueOf and casts it to int, dropping the fraction toward
	 * zero: "88.9" reads as "88". A null or non-numeric value throws at read time, because the
	 * setter stores the text unchecked.
	 */
	public String getBuildarea() {
		double area_double = Double.valueOf(buildarea);
		int area_int = (int) area_double;
		return String.valueOf(area_int);
	}

	public void setBuildarea(String buildarea) {
		this.buildarea = buildarea;
	}

	/**
	 * Returns null when unset, unlike RentHouseItemModel.getForward.
	 */
	public String getForward() {
		return forward;
	}

	public void setForward(String forward) {
		this.forward = forward;
	}

	/**
	 * Same conversion as getBuildarea: "265.0" reads as "265".
	 */
	public String getPrice() {
		double price_double = Double.valueOf(price);
		int price_int = (int) price_double;
		return String.valueOf(price_int);
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Same conversion again. Because it truncates rather than rounds, "31999.99" reads as "31999",
	 * and a listing without avgprice throws here.
	 */
	public String getAvgprice() {
		double avgprice_double = Double.valueOf(avgprice);
		int avgprice_int = (int) avgprice_double;
		return String.valueOf(avgprice_int);
	}

	public void setAvgprice(String avgprice) {
		this.avgprice = avgprice;
	}

	public String getToilet() {
		return toilet;
	}

	public void setToilet(String toilet) {
		this.toilet = toilet;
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

	public String getFitment() {
		return fitment;
	}

	public void setFitment(String fitment) {
		this.fitment = fitment;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBewrite() {
		return bewrite;
	}

	public void setBewrite(String bewrite) {
		this.bewrite = bewrite;
	}

	public int getBlock_id() {
		return block_id;
	}

	public void setBlock_id(int block_id) {
		this.block_id = block_id;
	}

	public List<PicModel> getPics() {
		return pics;
	}

	public void setPics(List<PicModel> pics) {
		this.pics = pics;
	}

	public String getBlock_name() {
		return block_name;
	}

	public void setBlock_name(String block_name) {
		this.block_name = block_name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
