/*
 * Holds one sale listing as a list item, and initFrom can also fill it from a RentHouseItemModel.
 * Build area, price and avgprice are stored as text and are parsed and truncated on each read. The
 * other getters return fields as stored.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class SellHouseModel extends BaseBean {
	private static final long serialVersionUID = 9032987914061957061L;
	private int id;
	private String title;
	private String block_name;
	private String room;
	private String hall;
	private String buildarea;
	private String forward;
	private String price;
	private String avgprice;
	private String toilet;
	private String pic;
	private List<String> sell_tag;
	private List<Metro> metro_info;
	private List<PicModel> pics;

	public List<Metro> getMetro_info() {
		return metro_info;
	}

	public void setMetro_info(List<Metro> metro_info) {
		this.metro_info = metro_info;
	}

	/**
	 * Copies a rent list item into this shape. m and its rent tag list must be non-null, and m's
	 * price and build area must parse, or this throws.
	 */
	public void initFrom(RentHouseItemModel m) {
		id = m.getId();
		title = m.getTitle();
		block_name = m.getBlock_name();
		room = m.getRoom();
		hall = m.getHall();
		toilet = m.getToilet();
		// Reads through the source's getters, so buildarea and price arrive already truncated and
		// forward arrives non-null. If a parse throws, the fields assigned above have already been
		// overwritten.
		buildarea = m.getBuildarea();
		forward = m.getForward();
		// getPrice already returns a String, so appending "" leaves the text unchanged.
		price = m.getPrice() +"";
		pic = m.getPic();
		// A new list is built, so later changes to the source's rent tag list do not reach
		// sell_tag. avgprice, metro_info and pics are left as they were.
		sell_tag = new ArrayList<String>();
		sell_tag.addAll(m.getRent_tag());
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

	public String getBuildarea() {
		double area_double = Double.valueOf(buildarea);
		int area_int = (int) area_double;
		return String.valueOf(area_int);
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
		double price_double = Double.valueOf(price);
		int price_int = (int) price_double;
		return String.valueOf(price_int);
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Truncates like getPrice. After initFrom on a fresh object, avgprice is still null, so this
	 * throws until setAvgprice runs.
	 */
	public String getAvgprice() {
		double avgprice_double = Double.valueOf(avgprice);
		int avgprice_int = (int) avgprice_double;
		return String.valueOf(avgprice_int);
	}

	public void setAvgprice(String avgprice) {
		this.avgprice = avgprice;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getToilet() {
		return toilet;
	}

	public void setToilet(String toilet) {
		this.toilet = toilet;
	}

	public List<String> getSell_tag() {
		return sell_tag;
	}

	public void setSell_tag(List<String> sell_tag) {
		this.sell_tag = sell_tag;
	}

	public List<PicModel> getPics() {
		return pics;
	}

	public void setPics(List<PicModel> pics) {
		this.pics = pics;
	}

}
