/*
 * Holds shared string constants: broadcast action names for contact and mailbox updates, mail
 * recipient type tags, two database-type action strings, and two search preference labels meaning
 * "any" and "default".
 */
package com.jalrarix.fang100.tool;

/**
 * 广播message
 */
public class ActionCode {

	public static final String BROADCAST_CONTACT_UPDATETIME = "contact_updatetime";
	public static final String RECEIVE_NUM_BROCAST_RECEIVER = "com.jalrarix.crm.RECEIVE_NUM_BROCAST_RECEIVER";
	/**
	 * Its value is the text mailbox_delete, so any receiver has to match that string, not the
	 * constant's name.
	 */
	public static final String BROADCAST_MAILBOX_REFRESH = "mailbox_delete";
	public static final String BROADCAST_MAIL_UNREAD_NUM = "mailbox_unread_num";
	public static final String BROADCAST_MAILBOX_RECEIVE_REFRESH = "mailbox_receive_refresh";
	public static final String BROADCAST_MAILBOX_SEND_REFRESH = "mailbox_send_refresh";
	public static final String BROADCAST_MAILBOX_DRAFT_REFRESH = "mailbox_draft_refresh";
	/**
	 * Tags telling a direct mail recipient apart from a copy recipient.
	 */
	public static final String RECIVE_TYPE_MAIL_RECIVER = "receiver";
	public static final String RECIVE_TYPE_MAIL_COPYER = "copyer";

	public static final String DB_TYPE_ALL = "com.jalrarix.crm.DB_TYPE_ALL";
	public static final String DB_TYPE_COMPANY = "com.jalrarix.crm.DB_TYPE_COMPANY";

	public static final String PREFERENCE_SEARCH_NOCHOSE = "任意";
	public static final String PREFERENCE_SEARCH_DEFAULT = "默认";

}
