package com.jalrarix.im.client.util;

public class LogUtil {
	private static final String PREFIX = "im_";
	/** Log tags are cut to 23 characters, the limit of older Android versions. */
	private static final int MAX_TAG_LENGTH = 23;

	public static String makeLogTag(Class<?> cls) {
		String tag = PREFIX + cls.getSimpleName();
		return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
	}
}
