/*
 * Serializable holder that pairs one BrokerInfo with two HouseModel lists. There are no
 * initializers, so each of the three stays null until its setter runs. The getters return the
 * stored references directly.
 */
package com.jalrarix.fang100.ui.model;

import java.io.Serializable;
import java.util.List;

public class BrokerInfoData implements Serializable {
	private static final long serialVersionUID = 1L;
	private BrokerInfo broker_details;
	/**
	 * Both lists are declared on one line but have separate getters and setters.
	 */
	private List<HouseModel> second_house_info, rent_house_info;

	public BrokerInfo getBroker_details() {
		return broker_details;
	}

	public List<HouseModel> getSecond_house_info() {
		return second_house_info;
	}

	public void setSecond_house_info(List<HouseModel> second_house_info) {
		this.second_house_info = second_house_info;
	}

	public List<HouseModel> getRent_house_info() {
		return rent_house_info;
	}

	public void setRent_house_info(List<HouseModel> rent_house_info) {
		this.rent_house_info = rent_house_info;
	}

	public void setBroker_details(BrokerInfo broker_details) {
		this.broker_details = broker_details;
	}

}
