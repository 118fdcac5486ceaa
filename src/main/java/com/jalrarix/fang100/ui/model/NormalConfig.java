/*
 * Holds many independent lists, each a List<KeyValue>, one per category such as room, hall,
 * toilet, sale and rent price, area, and two tag lists. Every getter returns its list reference as
 * stored, and every setter replaces it without copying, so this object and its caller share the
 * same list. No list depends on another, so fields may be set in any order. Any list never set
 * reads null rather than empty. It extends BaseBean and declares its own serialVersionUID.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;
import com.jalrarix.fang100.api.KeyValue;

import java.util.List;

public class NormalConfig extends BaseBean {

	/**
	 * This value is used for Java serialization; changing it makes streams written with the old
	 * number fail to load.
	 */
	private static final long serialVersionUID = 5871039193792587234L;
	/**
	 * Each list field below starts null. A caller that loops over one must check for null first,
	 * or the loop throws NullPointerException.
	 */
	private List<KeyValue> struct;// 小区内结构
	private List<KeyValue> renttime;// 最短租期
	private List<KeyValue> room;// 房间
	private List<KeyValue> rent_order;// 租金排序
	private List<KeyValue> sell_order;// 售价排序
	private List<KeyValue> house_type;// 房型
	private List<KeyValue> hall;// 客厅
	private List<KeyValue> toilet;// 卫生间
	private List<KeyValue> entrust;// 中介佣金
	private List<KeyValue> kitchen;// 厨房
	private List<KeyValue> forward;// 朝向
	private List<KeyValue> taxes;// 税费
	private List<KeyValue> balcony;// 阳台
	private List<KeyValue> fitment;// 装修情况
	private List<KeyValue> property;// 写字楼物业
	private List<KeyValue> shop_type;// 商铺类型
	private List<KeyValue> office_type;// 写字楼类型
	private List<KeyValue> shop_trade;// 商铺行业
	private List<KeyValue> pay_type;// 付款方式
	private List<KeyValue> look;// 看房时间
	private List<KeyValue> nature;// 产权性质
	private List<KeyValue> paperwork;// 售楼进程
	private List<KeyValue> rentpaytype;// 租金付款方式
	private List<KeyValue> current;// 到位时间
	private List<KeyValue> equipment;// 设备
	private List<KeyValue> setting;// 配套设施
	private List<KeyValue> infofrom;// 信息添加
	private List<KeyValue> office_trade;// 写字楼行业
	private List<KeyValue> near;// 附近地铁
	private List<KeyValue> sell_price;// 售价
	private List<KeyValue> sell_area;// 售房面积
	private List<KeyValue> rent_price;// 租金
	private List<KeyValue> rent_area;// 租房面积
	private List<KeyValue> rententrust;// 租房委托
	private List<KeyValue> sell_type;// 房屋类型
	private List<KeyValue> light_type;// 采光类型
	private List<KeyValue> rebate_type;// 返佣酬谢方式
	private List<KeyValue> house_grade;// 出售房屋等级
	private List<KeyValue> read_time;// 准备时间
	private List<KeyValue> hall_struct;
	private List<KeyValue> villa_type;// 别墅类型
	private List<KeyValue> f100_sell_type;// 小区售房类型
	/**
	 * status is a list here, unlike the String status in NewHouseDetail; the two are unrelated
	 * fields.
	 */
	private List<KeyValue> status;
	private List<KeyValue> house_structure;// 房型结构
	private List<KeyValue> f100_rent_type;// 租房类型
	
	/**
	 * These two tag lists sit apart from the rest and their accessors come first, but they behave
	 * the same as every other list here.
	 */
	private List<KeyValue> sell_tag2;// 住宅标签用
	private List<KeyValue> rent_tag2;// 租房标签用
	/**
	 * Returns the stored list itself, so edits made by the caller change what this object holds.
	 */
	public List<KeyValue> getSell_tag2() {
		return sell_tag2;
	}

	/**
	 * Replaces the reference; passing null returns the field to its unset state.
	 */
	public void setSell_tag2(List<KeyValue> sell_tag2) {
		this.sell_tag2 = sell_tag2;
	}

	public List<KeyValue> getRent_tag2() {
		return rent_tag2;
	}

	public void setRent_tag2(List<KeyValue> rent_tag2) {
		this.rent_tag2 = rent_tag2;
	}

	/**
	 * The accessors below do not follow the field order. Each pair touches only its named field,
	 * so reordering them changes nothing.
	 */
	public List<KeyValue> getNear() {
		return near;
	}

	public void setNear(List<KeyValue> near) {
		this.near = near;
	}

	public List<KeyValue> getPaperwork() {
		return paperwork;
	}

	public void setPaperwork(List<KeyValue> paperwork) {
		this.paperwork = paperwork;
	}

	public List<KeyValue> getInfofrom() {
		return infofrom;
	}

	public void setInfofrom(List<KeyValue> infofrom) {
		this.infofrom = infofrom;
	}

	public List<KeyValue> getOffice_trade() {
		return office_trade;
	}

	public void setOffice_trade(List<KeyValue> office_trade) {
		this.office_trade = office_trade;
	}

	/**
	 * This is null until setStruct runs, while an empty list passed in is kept as empty, so null
	 * and empty are two distinct states.
	 */
	public List<KeyValue> getStruct() {
		return struct;
	}

	public void setStruct(List<KeyValue> struct) {
		this.struct = struct;
	}

	public List<KeyValue> getRenttime() {
		return renttime;
	}

	/**
	 * The field name renttime has no underscore, and its accessors follow that spelling as
	 * getRenttime and setRenttime.
	 */
	public void setRenttime(List<KeyValue> renttime) {
		this.renttime = renttime;
	}

	public List<KeyValue> getRoom() {
		return room;
	}

	public void setRoom(List<KeyValue> room) {
		this.room = room;
	}

	/**
	 * house_type, house_structure and hall_struct are three separate lists; setting one leaves the
	 * others untouched.
	 */
	public List<KeyValue> getHouse_type() {
		return house_type;
	}

	public void setHouse_type(List<KeyValue> house_type) {
		this.house_type = house_type;
	}

	public List<KeyValue> getHall() {
		return hall;
	}

	public void setHall(List<KeyValue> hall) {
		this.hall = hall;
	}

	public List<KeyValue> getToilet() {
		return toilet;
	}

	public void setToilet(List<KeyValue> toilet) {
		this.toilet = toilet;
	}

	public List<KeyValue> getEntrust() {
		return entrust;
	}

	public void setEntrust(List<KeyValue> entrust) {
		this.entrust = entrust;
	}

	public List<KeyValue> getKitchen() {
		return kitchen;
	}

	public void setKitchen(List<KeyValue> kitchen) {
		this.kitchen = kitchen;
	}

	public List<KeyValue> getTaxes() {
		return taxes;
	}

	public void setTaxes(List<KeyValue> taxes) {
		this.taxes = taxes;
	}

	public List<KeyValue> getBalcony() {
		return balcony;
	}

	public void setBalcony(List<KeyValue> balcony) {
		this.balcony = balcony;
	}

	public List<KeyValue> getProperty() {
		return property;
	}

	public void setProperty(List<KeyValue> property) {
		this.property = property;
	}

	public List<KeyValue> getShop_type() {
		return shop_type;
	}

	public void setShop_type(List<KeyValue> shop_type) {
		this.shop_type = shop_type;
	}

	/**
	 * pay_type and rentpaytype are separate fields with separate accessors, so filling one does
	 * not fill the other.
	 */
	public List<KeyValue> getPay_type() {
		return pay_type;
	}

	public void setPay_type(List<KeyValue> pay_type) {
		this.pay_type = pay_type;
	}

	public List<KeyValue> getLook() {
		return look;
	}

	public void setLook(List<KeyValue> look) {
		this.look = look;
	}

	public List<KeyValue> getRentpaytype() {
		return rentpaytype;
	}

	public void setRentpaytype(List<KeyValue> rentpaytype) {
		this.rentpaytype = rentpaytype;
	}

	public List<KeyValue> getCurrent() {
		return current;
	}

	public void setCurrent(List<KeyValue> current) {
		this.current = current;
	}

	public List<KeyValue> getEquipment() {
		return equipment;
	}

	public void setEquipment(List<KeyValue> equipment) {
		this.equipment = equipment;
	}

	public List<KeyValue> getSetting() {
		return setting;
	}

	public void setSetting(List<KeyValue> setting) {
		this.setting = setting;
	}

	/**
	 * Accessor names keep the field spelling, so getF100_sell_type pairs with the field
	 * f100_sell_type.
	 */
	public List<KeyValue> getF100_sell_type() {
		return f100_sell_type;
	}

	public void setF100_sell_type(List<KeyValue> f100_sell_type) {
		this.f100_sell_type = f100_sell_type;
	}

	public List<KeyValue> getVilla_type() {
		return villa_type;
	}

	public void setVilla_type(List<KeyValue> villa_type) {
		this.villa_type = villa_type;
	}

	public List<KeyValue> getHall_struct() {
		return hall_struct;
	}

	public void setHall_struct(List<KeyValue> hall_struct) {
		this.hall_struct = hall_struct;
	}

	public List<KeyValue> getRebate_type() {
		return rebate_type;
	}

	public void setRebate_type(List<KeyValue> rebate_type) {
		this.rebate_type = rebate_type;
	}

	public List<KeyValue> getLight_type() {
		return light_type;
	}

	public void setLight_type(List<KeyValue> light_type) {
		this.light_type = light_type;
	}

	public List<KeyValue> getOffice_type() {
		return office_type;
	}

	public void setOffice_type(List<KeyValue> office_type) {
		this.office_type = office_type;
	}

	public List<KeyValue> getSell_type() {
		return sell_type;
	}

	public void setSell_type(List<KeyValue> sell_type) {
		this.sell_type = sell_type;
	}

	public List<KeyValue> getRententrust() {
		return rententrust;
	}

	public void setRententrust(List<KeyValue> rententrust) {
		this.rententrust = rententrust;
	}

	public List<KeyValue> getRent_area() {
		return rent_area;
	}

	public void setRent_area(List<KeyValue> rent_area) {
		this.rent_area = rent_area;
	}

	public List<KeyValue> getF100_rent_type() {
		return f100_rent_type;
	}

	public void setF100_rent_type(List<KeyValue> f100_rent_type) {
		this.f100_rent_type = f100_rent_type;
	}

	/**
	 * This returns a List<KeyValue>, so code written against NewHouseDetail.getStatus, which
	 * returns a String, will not compile against this one.
	 */
	public List<KeyValue> getStatus() {
		return status;
	}

	public void setStatus(List<KeyValue> status) {
		this.status = status;
	}

	public List<KeyValue> getHouse_structure() {
		return house_structure;
	}

	public void setHouse_structure(List<KeyValue> house_structure) {
		this.house_structure = house_structure;
	}

	public List<KeyValue> getHouse_grade() {
		return house_grade;
	}

	public void setHouse_grade(List<KeyValue> house_grade) {
		this.house_grade = house_grade;
	}

	public List<KeyValue> getRead_time() {
		return read_time;
	}

	public void setRead_time(List<KeyValue> read_time) {
		this.read_time = read_time;
	}

	public List<KeyValue> getForward() {
		return forward;
	}

	public void setForward(List<KeyValue> forward) {
		this.forward = forward;
	}

	public List<KeyValue> getNature() {
		return nature;
	}

	public void setNature(List<KeyValue> nature) {
		this.nature = nature;
	}

	public List<KeyValue> getRent_price() {
		return rent_price;
	}

	public void setRent_price(List<KeyValue> rent_price) {
		this.rent_price = rent_price;
	}

	public List<KeyValue> getFitment() {
		return fitment;
	}

	public void setFitment(List<KeyValue> fitment) {
		this.fitment = fitment;
	}

	public List<KeyValue> getSell_area() {
		return sell_area;
	}

	public void setSell_area(List<KeyValue> sell_area) {
		this.sell_area = sell_area;
	}

	/**
	 * sell_price and rent_price hold separate lists, as do sell_area and rent_area, and each pair
	 * of accessors writes only its own field.
	 */
	public List<KeyValue> getSell_price() {
		return sell_price;
	}

	public void setSell_price(List<KeyValue> sell_price) {
		this.sell_price = sell_price;
	}

	public List<KeyValue> getShop_trade() {
		return shop_trade;
	}

	public void setShop_trade(List<KeyValue> shop_trade) {
		this.shop_trade = shop_trade;
	}

	public List<KeyValue> getSell_order() {
		return sell_order;
	}

	public void setSell_order(List<KeyValue> sell_order) {
		this.sell_order = sell_order;
	}

	public List<KeyValue> getRent_order() {
		return rent_order;
	}

	/**
	 * Like every other setter here it has no side effects, so getRent_order returns this same
	 * reference until another call replaces it.
	 */
	public void setRent_order(List<KeyValue> rent_order) {
		this.rent_order = rent_order;
	}

}
