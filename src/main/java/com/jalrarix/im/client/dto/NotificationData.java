package com.jalrarix.im.client.dto;

import java.io.Serializable;

/**
 * The content of a message notification; the activity it opens gets it as the
 * "NOTIFICATION_DATA" extra.
 */
public class NotificationData implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String id;
	private final String title;
	private String message;
	private final String extraJson;
	private String uri;

	/**
	 * @param extraJson the stored message, or messages, as JSON
	 */
	public NotificationData(String id, String title, String message, String extraJson) {
		this.id = id;
		this.title = title;
		this.message = message;
		this.extraJson = extraJson;
	}

	public String getId() {
		return id;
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

	public String getExtraJson() {
		return extraJson;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
