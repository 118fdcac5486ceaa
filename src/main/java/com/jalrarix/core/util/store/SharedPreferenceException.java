/*
 * A checked exception for a missing stored object or one that cannot be rebuilt; the two-argument
 * constructor keeps the cause.
 */
package com.jalrarix.core.util.store;

/**
 * 偏好设置中没有该对象，或存的内容无法还原成对象。
 */
public class SharedPreferenceException extends Exception {
    private static final long serialVersionUID = 1L;

    public SharedPreferenceException(String message) {
        super(message);
    }

    public SharedPreferenceException(String message, Throwable cause) {
        super(message, cause);
    }
}
