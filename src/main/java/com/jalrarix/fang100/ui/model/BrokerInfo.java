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
	private TrustLevel trust_level;

	public int getBroker_id() {
		return broker_id;
	}

	public void setBroker_id(int broker_id) {
		this.broker_id = broker_id;
	}

	public String getTruename() {
		return truename;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getDistrict_name() {
		return district_name;
	}

	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}

	public String getStreet_name() {
		return street_name;
	}

	public void setStreet_name(String street_name) {
		this.street_name = street_name;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getAgency_name() {
		return agency_name;
	}

	public void setAgency_name(String agency_name) {
		this.agency_name = agency_name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAgency() {
		return agency;
	}

	public void setAgency(String agency) {
		this.agency = agency;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public TrustLevel getTrust_level() {
		return trust_level;
	}

	public void setTrust_level(TrustLevel trust_level) {
		this.trust_level = trust_level;
	}
}
