/*
 * Read-only bean for one appointment: the chosen slot, the broker both as a nested BrokerInfo and
 * as a separate id, and the house with its block, layout, area and price, the last ones as text.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

/**
 * A viewing appointment of the user.
 */
public class MyOrderInfo extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String sdate;
	private String stime;
	private BrokerInfo broker_info;
	/**
	 * Text here while BrokerInfo's broker_id is an int, so matching the two needs a conversion.
	 */
	private String broker_id;
	private int house_id;
	private int is_show;
	private String block_name;
	private String room;
	private String hall;
	private String buildarea;
	private String price;

	public String getSdate() {
		return sdate;
	}

	public String getStime() {
		return stime;
	}

	public BrokerInfo getBroker_info() {
		return broker_info;
	}

	public String getBroker_id() {
		return broker_id;
	}

	public int getHouse_id() {
		return house_id;
	}

	public int getIs_show() {
		return is_show;
	}

	public String getBlock_name() {
		return block_name;
	}

	public String getRoom() {
		return room;
	}

	public String getHall() {
		return hall;
	}

	public String getBuildarea() {
		return buildarea;
	}

	public String getPrice() {
		return price;
	}
}
