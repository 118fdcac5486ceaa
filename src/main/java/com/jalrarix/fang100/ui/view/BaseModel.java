package com.jalrarix.fang100.ui.view;

/**
 * An entry sorted by its first letter (see PinyinComparator).
 */
public class BaseModel {

	private String firstLetter;

	public String getFirstLetter() {
		return firstLetter;
	}
}
