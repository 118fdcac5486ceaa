package com.jalrarix.im.client.dto;

import java.io.Serializable;

/**
 * What the callback broadcast carries as its "NOTIFICATION_DATA" extra: the namespace that says
 * what happened ("rick:message:text", ":image", ":voice", ":history", ":downloaded") and the
 * sender; the message itself is in MessageDBService.
 */
public class MessageData implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String namespace;
	private final String from;

	public MessageData(String namespace, String from, String to, String subject, String body) {
		this.namespace = namespace;
		this.from = from;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getFrom() {
		return from;
	}

	public void setTime(long time) {
	}
}
