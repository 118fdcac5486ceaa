/*
 * Checked exception from HttpAPIAdapter.toObject that wraps the JSONException or ReflectException
 * which stopped the copy.
 */
package com.jalrarix.core.http.exception;

/**
 * 应答不是可读的 JSON 对象，或无法拷进目标类。
 */
public class HttpParseException extends Exception {
    private static final long serialVersionUID = 1L;

    public HttpParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
