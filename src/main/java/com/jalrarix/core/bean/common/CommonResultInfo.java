/*
 * Bean extending BaseBean, serializable with its own fixed version id.
 */
package com.jalrarix.core.bean.common;

import com.jalrarix.core.bean.BaseBean;

/**
 * 只带结果码和提示的应答。
 */
public class CommonResultInfo extends BaseBean {
    private static final long serialVersionUID = 1L;
}
