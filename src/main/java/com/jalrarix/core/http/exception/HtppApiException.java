/*
 * Checked exception that HttpAPIAdapter throws for a failed request or an unknown parameter
 * encoding.
 */
package com.jalrarix.core.http.exception;

/**
 * 请求失败：连接或读写出错，或应答不是 200。
 */
public class HtppApiException extends Exception {
    private static final long serialVersionUID = 1L;

    public HtppApiException(String message) {
        super(message);
    }

    public HtppApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
