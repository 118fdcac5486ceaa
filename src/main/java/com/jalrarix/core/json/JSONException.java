/*
 * Checked wrapper that keeps the wrapped exception's message and its cause.
 */
package com.jalrarix.core.json;

/**
 * JSON 文本无法解析或取值失败；与 ReflectException 无继承关系。
 */
public class JSONException extends Exception {
    private static final long serialVersionUID = 1L;

    public JSONException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
