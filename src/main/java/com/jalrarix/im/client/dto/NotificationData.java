package com.jalrarix.im.client.dto;

import java.io.Serializable;

/**
 * The content of a message notification; the activity it opens gets it as the
 * "NOTIFICATION_DATA" extra.
 */
public class NotificationData implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String title;
	private String message;

	public NotificationData(String id, String title, String message, String extraJson) {
		this.title = title;
		this.message = message;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setUri(String uri) {
	}
}
