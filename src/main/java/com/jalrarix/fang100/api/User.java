/*
 * Holds the account data of the logged-in user as a plain bean, one getter and one setter per
 * field, with no checks or conversion of any value.
 */
package com.jalrarix.fang100.api;

import com.jalrarix.core.bean.BaseBean;

/**
 * The logged-in user. isPwdLgin is "1" after a password login, "2" after an SMS-code login.
 */
public class User extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String nickname;
	private String uid;
	private String token;
	private String phone;
	private String pwd;
	/**
	 * Kept as text, so callers compare it with the strings "1" and "2", not with numbers.
	 */
	private String isPwdLgin;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getIsPwdLgin() {
		return isPwdLgin;
	}

	public void setIsPwdLgin(String isPwdLgin) {
		this.isPwdLgin = isPwdLgin;
	}
}
