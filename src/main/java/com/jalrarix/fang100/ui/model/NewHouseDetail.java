/*
 * Mutable bean holding the detail fields of one record with an int lp_id: text fields, a collect
 * flag, two double coordinates, a tag list and two image lists of RoomImage and HouseImageItem.
 * Every accessor only reads or writes its own field, so no field depends on another and setters
 * may be called in any order. Unset object fields stay null, while lp_id, price_type and collect
 * read 0 and lng and lat read 0.0. It extends BaseBean and declares its own serialVersionUID.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

import java.util.List;

public class NewHouseDetail extends BaseBean {

	/**
	 * Under Java serialization this value must match between writer and reader, and changing it
	 * makes streams written with the old number fail to load. It is compared per class, so sharing
	 * the number with NewHouseDetailModel and NewHouseModel causes no clash.
	 */
	private static final long serialVersionUID = 9032987914061957061L;
	private int lp_id;
	private String lp_name;
	private String lp_channel;
	private String lp_loc;
	private String lp_dist;
	private String lp_block;
	private String lp_property;
	/**
	 * This is an int here, whereas NewHouseModel holds price_type as a String, so code copying
	 * between the two must convert.
	 */
	private int price_type;
	private String city;
	private String update_time;
	private String status;
	private String lp_price;
	private String lp_sale;
	/**
	 * 0是没有收藏1是收藏过
	 */
	private int collect;
	private String lp_dist_name;
	private String lp_block_name;
	private String lp_kptime;
	private String lp_jftime;
	private String lp_field_contact;

	public String getCity() {
		return city;
	}

	/**
	 * This reads a field declared further down. Java lets methods use fields declared later in the
	 * class, so the order of declarations here has no effect.
	 */
	public List<RoomImage> getLoupan_housetype() {
		return loupan_housetype;
	}

	/**
	 * Stores the caller's list reference without copying, so later edits to that list show through
	 * this object.
	 */
	public void setLoupan_housetype(List<RoomImage> loupan_housetype) {
		this.loupan_housetype = loupan_housetype;
	}

	public String getLp_field_contact() {
		return lp_field_contact;
	}

	public void setLp_field_contact(String lp_field_contact) {
		this.lp_field_contact = lp_field_contact;
	}

	/**
	 * An object whose flag was never set reads 0, the not-collected value.
	 */
	public int getCollect() {
		return collect;
	}

	public void setCollect(int collect) {
		this.collect = collect;
	}

	/**
	 * Returns the held album list itself, or null until setLoupan_album runs.
	 */
	public List<HouseImageItem> getLoupan_album() {
		return loupan_album;
	}

	public void setLoupan_album(List<HouseImageItem> loupan_album) {
		this.loupan_album = loupan_album;
	}

	/**
	 * These three lists start null, not empty, so callers iterating them must check for null
	 * first.
	 */
	private List<HouseImageItem> loupan_album;// 楼盘相册
	private List<RoomImage> loupan_housetype;// 楼盘户型
	private List<String> lp_tag;// 楼盘标签

	public List<String> getLp_tag() {
		return lp_tag;
	}

	public void setLp_tag(List<String> lp_tag) {
		this.lp_tag = lp_tag;
	}

	private String lp_decorate;// 装修
	private String lp_yznums;// 验证数据
	private String lp_viresrate;// 绿化率
	private String lp_cubagerate;// 容积率
	private String lp_chwinfo;// 车位信息
	private String lp_servprice;// 物业费
	private String lp_wygs;// 物业公司
	private String lp_kfs;// 开发商
	private String lp_info;// 楼盘介绍
	private String lp_traffic;// 交通状况
	private String lp_around;// 周边配套
	/**
	 * Both coordinates default to 0.0 when never set, and a caller cannot tell that apart from a
	 * real zero value.
	 */
	private double lng;// 经度
	private double lat;// 纬度
	private String url;

	public String getLp_dist_name() {
		return lp_dist_name;
	}

	public void setLp_dist_name(String lp_dist_name) {
		this.lp_dist_name = lp_dist_name;
	}

	public String getLp_block_name() {
		return lp_block_name;
	}

	public void setLp_block_name(String lp_block_name) {
		this.lp_block_name = lp_block_name;
	}

	public String getLp_dist() {
		return lp_dist;
	}

	public void setLp_dist(String lp_dist) {
		this.lp_dist = lp_dist;
	}

	public String getLp_block() {
		return lp_block;
	}

	public void setLp_block(String lp_block) {
		this.lp_block = lp_block;
	}

	public String getLp_kptime() {
		return lp_kptime;
	}

	public void setLp_kptime(String lp_kptime) {
		this.lp_kptime = lp_kptime;
	}

	public String getLp_jftime() {
		return lp_jftime;
	}

	public void setLp_jftime(String lp_jftime) {
		this.lp_jftime = lp_jftime;
	}

	public String getLp_decorate() {
		return lp_decorate;
	}

	public void setLp_decorate(String lp_decorate) {
		this.lp_decorate = lp_decorate;
	}

	public String getLp_yznums() {
		return lp_yznums;
	}

	public void setLp_yznums(String lp_yznums) {
		this.lp_yznums = lp_yznums;
	}

	public String getLp_viresrate() {
		return lp_viresrate;
	}

	public void setLp_viresrate(String lp_viresrate) {
		this.lp_viresrate = lp_viresrate;
	}

	public String getLp_cubagerate() {
		return lp_cubagerate;
	}

	public void setLp_cubagerate(String lp_cubagerate) {
		this.lp_cubagerate = lp_cubagerate;
	}

	public String getLp_chwinfo() {
		return lp_chwinfo;
	}

	public void setLp_chwinfo(String lp_chwinfo) {
		this.lp_chwinfo = lp_chwinfo;
	}

	public String getLp_servprice() {
		return lp_servprice;
	}

	public void setLp_servprice(String lp_servprice) {
		this.lp_servprice = lp_servprice;
	}

	public String getLp_wygs() {
		return lp_wygs;
	}

	public void setLp_wygs(String lp_wygs) {
		this.lp_wygs = lp_wygs;
	}

	public String getLp_kfs() {
		return lp_kfs;
	}

	public void setLp_kfs(String lp_kfs) {
		this.lp_kfs = lp_kfs;
	}

	public String getLp_info() {
		return lp_info;
	}

	public void setLp_info(String lp_info) {
		this.lp_info = lp_info;
	}

	public String getLp_traffic() {
		return lp_traffic;
	}

	public void setLp_traffic(String lp_traffic) {
		this.lp_traffic = lp_traffic;
	}

	public String getLp_around() {
		return lp_around;
	}

	public void setLp_around(String lp_around) {
		this.lp_around = lp_around;
	}

	/**
	 * There is no range check on either coordinate, so any double given to setLng or setLat is
	 * kept as is.
	 */
	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	/**
	 * lp_id is a primitive int, so a record without an id reads 0 rather than null.
	 */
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

	/**
	 * Returns the int code as stored; nothing here checks its range or meaning.
	 */
	public int getPrice_type() {
		return price_type;
	}

	public void setPrice_type(int price_type) {
		this.price_type = price_type;
	}

	/**
	 * setCity sits apart from getCity near the top of the class; both touch only the city field.
	 */
	public void setCity(String city) {
		this.city = city;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * url is stored as a raw String; nothing here checks its form.
	 */
	public void setUrl(String url) {
		this.url = url;
	}

}
