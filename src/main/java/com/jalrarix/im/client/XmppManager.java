package com.jalrarix.im.client;

import android.content.Context;

import com.jalrarix.im.client.listener.MessagePacketListener;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

/**
 * Holds the Smack connection of IMManager's user. Incoming Message packets go to a
 * MessagePacketListener.
 */
public class XmppManager {
	private final Context context;
	private final IMManager imManager;
	private volatile XMPPConnection connection;

	XmppManager(Context context, IMManager imManager) {
		this.context = context;
		this.imManager = imManager;
	}

	public Context getContext() {
		return context;
	}

	public IMManager getImManager() {
		return imManager;
	}

	/**
	 * Closes any previous connection, then connects without TLS and logs in with SASL. Reconnects
	 * are left to the heartbeat (IMManager.login), not to Smack.
	 */
	synchronized void connect(String host, int port, String domain, String username, String password)
			throws XMPPException {
		disconnect();
		ConnectionConfiguration config = new ConnectionConfiguration(host, port, domain);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		config.setReconnectionAllowed(false);
		config.setRosterLoadedAtLogin(false);
		XMPPConnection conn = new XMPPConnection(config);
		conn.connect();
		// registered before login, so messages the server kept while offline are not missed
		conn.addPacketListener(new MessagePacketListener(this), new PacketTypeFilter(Message.class));
		try {
			conn.login(username, password);
		} catch (XMPPException e) {
			conn.disconnect();
			throw e;
		}
		connection = conn;
	}

	boolean isConnected() {
		XMPPConnection conn = connection;
		return conn != null && conn.isConnected() && conn.isAuthenticated();
	}

	/**
	 * Sends an XMPP ping (XEP-0199) to the server and waits for its answer.
	 *
	 * @return whether the server answered within Smack's reply timeout
	 */
	boolean ping() {
		XMPPConnection conn = connection;
		if (conn == null || !conn.isConnected()) {
			return false;
		}
		IQ ping = new IQ() {
			@Override
			public String getChildElementXML() {
				return "<ping xmlns='urn:xmpp:ping'/>";
			}
		};
		ping.setType(IQ.Type.GET);
		ping.setTo(conn.getServiceName());
		PacketCollector collector = conn.createPacketCollector(new PacketIDFilter(ping.getPacketID()));
		try {
			conn.sendPacket(ping);
			Packet reply = collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
			return reply != null;
		} catch (RuntimeException e) {
			return false;
		} finally {
			collector.cancel();
		}
	}

	synchronized void disconnect() {
		XMPPConnection conn = connection;
		connection = null;
		if (conn != null && conn.isConnected()) {
			conn.disconnect();
		}
	}
}
