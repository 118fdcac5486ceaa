/*
 * Holds the fields of an update check as plain getters and setters, with no validation or
 * conversion: the new-version and forced flags are ints, while the URL, change notes, version and
 * file size are all kept as strings.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

public class UpdateItem extends BaseBean {
	/**
	 * Fixed serialization id, so serialized instances stay compatible while it keeps this value.
	 */
	private static final long serialVersionUID = 1L;
	private int exist_new_version;
	/**
	 * 必须更新
	 */
	private int is_forced;
	private String update_url;
	private String update_content;
	private String update_version;
	private String file_size;

	public int getExist_new_version() {
		return exist_new_version;
	}
	public void setExist_new_version(int exist_new_version) {
		this.exist_new_version = exist_new_version;
	}
	public int getIs_forced() {
		return is_forced;
	}
	public void setIs_forced(int is_forced) {
		this.is_forced = is_forced;
	}
	public String getUpdate_url() {
		return update_url;
	}
	public void setUpdate_url(String update_url) {
		this.update_url = update_url;
	}
	public String getUpdate_content() {
		return update_content;
	}
	public void setUpdate_content(String update_content) {
		this.update_content = update_content;
	}
	public String getUpdate_version() {
		return update_version;
	}
	public void setUpdate_version(String update_version) {
		this.update_version = update_version;
	}
	
	public String getFile_size() {
		return file_size;
	}
	public void setFile_size(String file_size) {
		this.file_size = file_size;
	}

}
