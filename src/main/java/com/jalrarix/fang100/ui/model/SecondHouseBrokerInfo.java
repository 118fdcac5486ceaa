/*
 * Read-only bean for the broker on a house detail. It has the same core fields as BrokerInfo but
 * is a separate type, so one cannot be passed where the other is expected.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

/**
 * The broker of a house detail.
 */
public class SecondHouseBrokerInfo extends BaseBean {

	private static final long serialVersionUID = 1L;
	private int broker_id;
	private String truename;
	private String company_name;
	private String agency_name;
	private String phone;
	private String photo;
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

	public String getCompany_name() {
		return company_name;
	}

	public String getAgency_name() {
		return agency_name;
	}

	public String getPhone() {
		return phone;
	}

	public String getPhoto() {
		return photo;
	}

	public TrustLevel getTrust_level() {
		return trust_level;
	}
}
