/*
 * Holds one shared tag prefix, empty until initTags overwrites it with the given value.
 */
package com.jalrarix.core.action;

/**
 * 广播等标签的前缀，BaseApplication 启动时以 appTag 设置。
 */
public class ActionTag {
    public static String APP_TAG = "";

    public static void initTags(String appTag) {
        APP_TAG = appTag;
    }
}
