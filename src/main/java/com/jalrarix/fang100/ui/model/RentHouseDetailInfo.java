/*
 * Reply wrapper pairing a house id with its nested RentHouseModel, which holds the house fields.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

/**
 * Rent house detail reply.
 */
public class RentHouseDetailInfo extends BaseBean {

	private static final long serialVersionUID = 1L;
	private int house_id;
	private RentHouseModel rent_house_detail;

	public int getHouse_id() {
		return house_id;
	}

	public RentHouseModel getRent_house_detail() {
		return rent_house_detail;
	}
}
