/*
 * Serializable summary record of one entry, holding a smaller set of fields than NewHouseDetail
 * plus a thumbnail string, lp_thumb. Each accessor reads or writes only its own field. lp_channel
 * starts as an empty String, so it stays non-null unless null is passed to its setter. The other
 * String fields and lp_tag start null, and lp_id reads 0.
 */
package com.jalrarix.fang100.ui.model;

import java.io.Serializable;
import java.util.List;

public class NewHouseModel implements Serializable {

	private static final long serialVersionUID = 9032987914061957061L;
	private int lp_id;
	private String lp_name;
	private String lp_dist_name;// 区
	private String lp_price;
	private String lp_thumb;
	private String lp_sale;
	private String lp_channel = "";
	private String lp_loc;
	private String lp_property;
	/**
	 * price_type is a String here, unlike the int price_type in NewHouseDetail, so moving values
	 * between the two needs a conversion.
	 */
	private String price_type;
	private List<String> lp_tag;// 楼盘标签

	public String getLp_dist_name() {
		return lp_dist_name;
	}

	public void setLp_dist_name(String lp_dist_name) {
		this.lp_dist_name = lp_dist_name;
	}

	public List<String> getLp_tag() {
		return lp_tag;
	}

	/**
	 * Keeps the caller's list reference, so later edits to that list show through getLp_tag.
	 */
	public void setLp_tag(List<String> lp_tag) {
		this.lp_tag = lp_tag;
	}

	public int getLp_id() {
		return lp_id;
	}

	public void setLp_id(int lp_id) {
		this.lp_id = lp_id;
	}

	public String getLp_name() {
		return lp_name;
	}

	public void setLp_name(String lp_name) {
		this.lp_name = lp_name;
	}

	public String getLp_price() {
		return lp_price;
	}

	public void setLp_price(String lp_price) {
		this.lp_price = lp_price;
	}

	public String getLp_thumb() {
		return lp_thumb;
	}

	public void setLp_thumb(String lp_thumb) {
		this.lp_thumb = lp_thumb;
	}

	public String getLp_sale() {
		return lp_sale;
	}

	public void setLp_sale(String lp_sale) {
		this.lp_sale = lp_sale;
	}

	public String getLp_channel() {
		return lp_channel;
	}

	public void setLp_channel(String lp_channel) {
		this.lp_channel = lp_channel;
	}

	public String getLp_loc() {
		return lp_loc;
	}

	public void setLp_loc(String lp_loc) {
		this.lp_loc = lp_loc;
	}

	public String getLp_property() {
		return lp_property;
	}

	public void setLp_property(String lp_property) {
		this.lp_property = lp_property;
	}

	public String getPrice_type() {
		return price_type;
	}

	public void setPrice_type(String price_type) {
		this.price_type = price_type;
	}

}
