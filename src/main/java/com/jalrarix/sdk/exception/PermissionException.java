/*
 * Checked exception for permission failures, with the standard Exception constructors plus one
 * that converts a SecurityException.
 */
package com.jalrarix.sdk.exception;

/**
 * 
 * 自定义安全异常
 * 
 */
public class PermissionException extends Exception {

	private static final long serialVersionUID = -2238149245515210412L;

	public PermissionException() {
		super();
	}

	public PermissionException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public PermissionException(String detailMessage) {
		super(detailMessage);
	}

	public PermissionException(Throwable throwable) {
		super(throwable);
	}

	/**
	 * Copies e's message and cause but not e itself, so e's own stack trace is lost.
	 */
	public PermissionException(SecurityException e) {
		this(e.getMessage(), e.getCause());
	}

}
