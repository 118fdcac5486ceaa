/*
 * Serializable wrapper around a list of BrokerInfo; the list stays null until setBroker_info is
 * called.
 */
package com.jalrarix.fang100.ui.model;

import java.io.Serializable;
import java.util.List;

public class BrokerInfoListData implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<BrokerInfo> broker_info;

	public List<BrokerInfo> getBroker_info() {
		return broker_info;
	}

	public void setBroker_info(List<BrokerInfo> broker_info) {
		this.broker_info = broker_info;
	}
}
