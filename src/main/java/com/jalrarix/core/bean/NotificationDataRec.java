package com.jalrarix.core.bean;

/**
 * 已读通知的记录，由 BaseApplication 存进 CacheDBService。
 */
public class NotificationDataRec extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String id;
}
