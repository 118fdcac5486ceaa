/*
 * Read-only search hit for a block, with its district, average price text and map point; only
 * block_name has a setter, so the client can change the shown name.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

/**
 * A block (community) found by the keyword search. averprice "0" means no average price.
 */
public class SearchInfoModel extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String block_id;
	private String block_name;
	private String district;
	/**
	 * Text, so the "0" case is found by comparing strings, not numbers.
	 */
	private String averprice;
	private double b_map_x;
	private double b_map_y;

	public String getBlock_id() {
		return block_id;
	}

	public String getBlock_name() {
		return block_name;
	}

	public void setBlock_name(String block_name) {
		this.block_name = block_name;
	}

	public String getDistrict() {
		return district;
	}

	public String getAverprice() {
		return averprice;
	}

	public double getB_map_x() {
		return b_map_x;
	}

	public double getB_map_y() {
		return b_map_y;
	}
}
