package com.jalrarix.fang100.ui.sortview;

/**
 * The pinyin parser; CitySelecterActivity takes its instance and calls nothing on it.
 */
public class CharacterParser {

	private static CharacterParser instance = new CharacterParser();

	public static CharacterParser getInstance() {
		return instance;
	}
}
