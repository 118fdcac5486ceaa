package com.jalrarix.fang100;

import com.jalrarix.fang100.ui.activity.MainActivity;
import com.jalrarix.fang100.ui.model.CityInfo;
import com.jalrarix.fang100.ui.model.CityListData;
import com.jalrarix.fang100.ui.model.DistInfo;
import com.jalrarix.fang100.ui.model.LineInfo;
import com.jalrarix.fang100.ui.model.NormalConfig;
import com.jalrarix.fang100.ui.model.UpdateItem;

/**
 * App-wide state: the current city, the loaded configs and the update check. A null config
 * means it is not loaded yet.
 */
public class ConfigStatic {

	public static String city;
	public static CityInfo cityInfo;
	public static String lastCity;
	public static CityListData cityListData;
	public static NormalConfig normalConfig;
	public static LineInfo lineConfig;
	public static DistInfo distConfig;

	/**
	 * On: the splash runs the update check.
	 */
	public static final boolean openUpdate = true;
	public static boolean isNeedUpdate;
	public static boolean isForcedUpdate;
	public static UpdateItem updateItem;

	/**
	 * 0 buy, 2 broker, 3 mine.
	 */
	public static int current_tab;
	public static String lastKeyWord;
	public static MainActivity mainActivity;

	/**
	 * Keeps only letters and Chinese characters.
	 */
	public static String stringFilter(String str) {
		return str.replaceAll("[^a-zA-Z\\u4e00-\\u9fa5]", "");
	}
}
