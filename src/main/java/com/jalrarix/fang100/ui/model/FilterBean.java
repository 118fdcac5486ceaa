/*
 * Serializable filter choice that keeps its value, key and display text, all as strings.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.fang100.api.KeyValue;

import java.io.Serializable;

public class FilterBean implements Serializable {
	
	private static final long serialVersionUID = -6314530049453681408L;
	String value;
	String key;
	String showText;
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getShowText() {
		return showText;
	}
	public void setShowText(String showText) {
		this.showText = showText;
	} 
	
	/**
	 * Copies the KeyValue's key into value through string concatenation, stores the given key, and
	 * takes showText from the KeyValue's name.
	 */
	void init(KeyValue k,String key){
		this.value = k.getKey()+"";
		this.key = key;
		this.showText = k.getName();
	}
public FilterBean(String value,String key,String showText){
	this.value = value;
	this.key = key;
	this.showText = showText;
}
/**
 * Converts the int to a string, so new FilterBean(5, k, t) stores value "5", the same as passing
 * "5" to the String constructor.
 */
public FilterBean(int value,String key,String showText){
	this.value = value+"";
	this.key = key;
	this.showText = showText;
}
	
	/**
	 * Leaves all three fields null.
	 */
	public FilterBean(){
		
	}

}
