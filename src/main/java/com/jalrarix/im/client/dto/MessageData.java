package com.jalrarix.im.client.dto;

import java.io.Serializable;

/**
 * What the callback broadcast carries as its "NOTIFICATION_DATA" extra: the namespace that says
 * what happened ("rick:message:text", ":image", ":voice", ":history", ":downloaded") and the
 * message.
 */
public class MessageData implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String namespace;
	private final String from;
	private final String to;
	private final String subject;
	private final String body;
	private long time;

	public MessageData(String namespace, String from, String to, String subject, String body) {
		this.namespace = namespace;
		this.from = from;
		this.to = to;
		this.subject = subject;
		this.body = body;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getSubject() {
		return subject;
	}

	public String getBody() {
		return body;
	}

	/** When the message was stored, in ms; 0 when not set. */
	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
