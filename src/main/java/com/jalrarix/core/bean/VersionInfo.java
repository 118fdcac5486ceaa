package com.jalrarix.core.bean;

/**
 * 版本查询的应答（不带 result/msg 外壳）。
 */
public class VersionInfo extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String version;
    private String url;
    private String content;
    private String size;
    private int forced;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getSize() {
        return size;
    }

    public int getForced() {
        return forced;
    }
}
