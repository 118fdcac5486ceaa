/*
 * Wrapper extending BaseBean whose single field holds a NewHouseDetail; getLoupan_details returns
 * null until setLoupan_details stores one.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

public class NewHouseDetailModel extends BaseBean{

	private static final long serialVersionUID = 9032987914061957061L;
	private NewHouseDetail loupan_details;

	public NewHouseDetail getLoupan_details() {
		return loupan_details;
	}

	public void setLoupan_details(NewHouseDetail loupan_details) {
		this.loupan_details = loupan_details;
	}

}
