/*
 * Bean extending BaseBean, serializable with its own fixed version id.
 */
package com.jalrarix.core.bean;

/**
 * 版本查询的应答（不带 result/msg 外壳）。
 */
public class VersionInfo extends BaseBean {
    private static final long serialVersionUID = 1L;
}
