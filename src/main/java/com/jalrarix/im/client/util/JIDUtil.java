package com.jalrarix.im.client.util;

public class JIDUtil {

	/**
	 * The user name of a JID: "alice@example.org/phone" gives "alice". A value without '@' is
	 * taken as a name already and loses only its "/resource". Null stays null.
	 */
	public static String getNameOfJID(String jid) {
		if (jid == null) {
			return null;
		}
		int at = jid.indexOf('@');
		if (at >= 0) {
			return jid.substring(0, at);
		}
		int slash = jid.indexOf('/');
		return slash >= 0 ? jid.substring(0, slash) : jid;
	}
}
