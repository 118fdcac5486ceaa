package com.jalrarix.fang100.ui.sortview;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into pinyin through ICU's Han-Latin transliteration.
 */
public class CharacterParser {

	private static CharacterParser instance = new CharacterParser();
	private Transliterator transliterator;

	public static CharacterParser getInstance() {
		return instance;
	}

	/**
	 * Lower-case pinyin without tones or spaces: "杭州" gives "hangzhou". Other characters stay.
	 */
	public String getSelling(String chs) {
		if (transliterator == null) {
			transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
		}
		return transliterator.transliterate(chs).replace(" ", "");
	}
}
