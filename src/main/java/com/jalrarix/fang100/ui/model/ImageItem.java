/*
 * Holds one picture path string with a getter and setter and no other logic.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

/**
 * A picture path for the picture pagers.
 */
public class ImageItem extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String imagePath;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
