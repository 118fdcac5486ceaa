/*
 * Checked exception from ReflectUtil for an instance it cannot create or a value it cannot put
 * into a field.
 */
package com.jalrarix.core.reflect;

/**
 * 反射拷贝失败（无无参构造函数、类型不符等）；与 JSONException 无继承关系。
 */
public class ReflectException extends Exception {
    private static final long serialVersionUID = 1L;

    public ReflectException(String message) {
        super(message);
    }

    public ReflectException(String message, Throwable cause) {
        super(message, cause);
    }
}
