/*
 * BaseBean for one image entry: a source string plus two int album type fields, which read 0 when
 * never set. Every accessor is a plain getter or setter with no checks.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

public class HouseImageItem  extends BaseBean{
	private static final long serialVersionUID = 988606277249703532L;
	private String img_src;
	private int album_type;
	private int album_type_2;
	
	public String getImg_src() {
		return img_src;
	}
	public void setImg_src(String img_src) {
		this.img_src = img_src;
	}
	public int getAlbum_type() {
		return album_type;
	}
	public void setAlbum_type(int album_type) {
		this.album_type = album_type;
	}
	public int getAlbum_type_2() {
		return album_type_2;
	}
	public void setAlbum_type_2(int album_type_2) {
		this.album_type_2 = album_type_2;
	}
}
