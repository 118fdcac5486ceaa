/*
 * Read-only bean for a broker as sent by the server; with no setters, its fields are filled only
 * when a reply is turned into it. Depending on the reply either the _name pair or the short pair
 * carries the names, so a reader that handles both replies has to look at both fields for the same
 * value.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

/**
 * A broker. agency and company are the names another reply sends for agency_name and
 * company_name.
 */
public class BrokerInfo extends BaseBean {

	private static final long serialVersionUID = 1L;
	private int broker_id;
	private String truename;
	private String photo;
	private String district_name;
	private String street_name;
	private String company_name;
	private String agency_name;
	private String phone;
	private String agency;
	private String company;
	/**
	 * A nested object, not a number.
	 */
	private TrustLevel trust_level;

	public int getBroker_id() {
		return broker_id;
	}

	public String getTruename() {
		return truename;
	}

	public String getPhoto() {
		return photo;
	}

	public String getDistrict_name() {
		return district_name;
	}

	public String getStreet_name() {
		return street_name;
	}

	public String getCompany_name() {
		return company_name;
	}

	public String getAgency_name() {
		return agency_name;
	}

	public String getPhone() {
		return phone;
	}

	public String getAgency() {
		return agency;
	}

	public String getCompany() {
		return company;
	}

	public TrustLevel getTrust_level() {
		return trust_level;
	}
}
