/*
 * Checked exception that HttpAPIAdapter.request throws before connecting; it carries no cause.
 */
package com.jalrarix.core.http.exception;

/**
 * 请求前发现没有可用网络。
 */
public class NetworkUnavailableException extends Exception {
    private static final long serialVersionUID = 1L;

    public NetworkUnavailableException(String message) {
        super(message);
    }
}
