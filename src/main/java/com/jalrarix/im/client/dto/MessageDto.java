package com.jalrarix.im.client.dto;

/**
 * A stored chat message (a row of MessageDBService). Its getters make its JSON form.
 */
public class MessageDto {
	public static final int TYPE_TEXT = 0;

	private int id;
	private long starttime;
	private String fromuser;
	private String touser;
	private String subject;
	private String message;
	private int status;
	private int type;

	/**
	 * A text message.
	 */
	public MessageDto(long starttime, String fromuser, String touser, String subject, String message, int status) {
		this(starttime, fromuser, touser, subject, message, status, TYPE_TEXT);
	}

	/**
	 * @param status 0 for a message as received
	 * @param type TYPE_TEXT, 1 for an image or 2 for a voice message; for the last two, message is the file's URL
	 */
	public MessageDto(long starttime, String fromuser, String touser, String subject, String message, int status,
			int type) {
		this.starttime = starttime;
		this.fromuser = fromuser;
		this.touser = touser;
		this.subject = subject;
		this.message = message;
		this.status = status;
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getStarttime() {
		return starttime;
	}

	public String getFromuser() {
		return fromuser;
	}

	public String getTouser() {
		return touser;
	}

	public String getSubject() {
		return subject;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}
}
