package com.jalrarix.im.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.jalrarix.im.client.db.MessageDBService;
import com.jalrarix.im.client.dto.MessageData;
import com.jalrarix.im.client.dto.NotificationData;
import com.jalrarix.im.client.receiver.HeartbeatReceiver;
import com.jalrarix.im.client.receiver.MessageDownloadReceiver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * IM login, messages, heartbeats and notifications against the real XMPP server: Debian's prosody on 127.0.0.1:5222 with the users alice
 * and bob at "localhost" (stubs/prosody/start.sh; .ci/run starts it). Bob logs in through IMManager,
 * alice sends with plain Smack.
 */
@RunWith(RobolectricTestRunner.class)
public class IMManagerTest {
	/**
	 * The callback broadcast action; the prefs and every receiver's IntentFilter must use this
	 * same string.
	 */
	static final String ACTION = "com.example.IM_MESSAGE";
	private Application app;
	private IMManager im;
	private XMPPConnection alice;
	/**
	 * Filled by the receiver that setUp registers for rick:message:all; tests without a receiver
	 * of their own read this list.
	 */
	private final List<MessageData> received = new ArrayList<>();

	/** A chat screen's receiver, for messages from alice of one namespace. */
	public static class ChatReceiver extends MessageDownloadReceiver {
		final String namespace;
		final List<MessageData> got;

		public ChatReceiver(String namespace, List<MessageData> got) {
			this.namespace = namespace;
			this.got = got;
		}

		@Override
		public String getNamespace() {
			return namespace;
		}

		@Override
		public String getChater() {
			// A fixed chat partner, since every message in these tests comes from the alice
			// account.
			return "alice";
		}

		@Override
		public void dealMessage(MessageData data) {
			// Only records the message; the test thread reads the list after waitFor sees it
			// change.
			got.add(data);
		}
	}

	@Before
	public void setUp() throws Exception {
		try (Socket s = new Socket()) {
			// A one-second TCP probe fails fast, with a start hint, when the server is down,
			// instead of waiting on a login timeout.
			s.connect(new InetSocketAddress("127.0.0.1", 5222), 1000);
		} catch (Exception e) {
			fail("the XMPP server is not running on 127.0.0.1:5222: run 'bash stubs/prosody/start.sh' (" + e + ")");
		}
		app = RuntimeEnvironment.getApplication();
		im = IMManager.init(app);
		// The settings are committed, synchronously, before login(false), so the login sees bob's
		// host, domain and credentials and the callback action.
		im.getSharedPrefs().edit().putString(IMManager.XMPP_HOST, "127.0.0.1").putString(IMManager.XMPP_DOMAIN, "localhost")
				.putString(IMManager.XMPP_USERNAME, "bob").putString(IMManager.XMPP_PASSWORD, "bob123")
				.putString(IMManager.CALLBACK_BROADCAST_ACTION, ACTION)
				.putString(IMManager.ROOT_ACTIVITY, Activity.class.getName()).commit();
		// RECEIVER_NOT_EXPORTED limits this receiver to broadcasts from within the app.
		app.registerReceiver(new ChatReceiver("rick:message:all", received), new IntentFilter(ACTION),
				Context.RECEIVER_NOT_EXPORTED);
		im.login(false);
		// Failing here separates a login problem from the messaging checks that follow.
		assertTrue("bob logged in", im.isConnected());
		alice = connect("alice", "alice123");
	}

	@After
	public void tearDown() {
		if (alice != null) {
			alice.disconnect();
		}
		im.logout();
	}

	static XMPPConnection connect(String user, String password) throws Exception {
		ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", 5222, "localhost");
		// Security is disabled so the local server is reached without TLS, on the same host, port
		// and domain as bob.
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		XMPPConnection conn = new XMPPConnection(config);
		conn.connect();
		conn.login(user, password);
		return conn;
	}

	static void send(XMPPConnection from, String namespace, String body) {
		// Every message goes to bob@localhost as chat. The x extension's namespace decides how the
		// message is handled, as otherNamespacesAreIgnored shows.
		Message message = new Message("bob@localhost", Message.Type.chat);
		message.setBody(body);
		message.addExtension(new DefaultPacketExtension("x", namespace));
		from.sendPacket(message);
	}

	/** Runs the main looper until cond holds, for at most 10 s. */
	static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
		// 500 rounds of looper idle plus a 20 ms sleep cap the wait at about 10 s; idling the main
		// looper delivers the broadcasts posted to it.
		for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// The final check also runs after a timeout, so the assertion message names what never
		// happened.
		assertTrue(what, cond.getAsBoolean());
	}

	/** The stored rows from or to alice, oldest first, as {_id, message, type, starttime}, read from MessageDBService's table. */
	List<String[]> stored() {
		List<String[]> rows = new ArrayList<>();
		// Reads the table directly, bypassing the manager. Ordering by starttime and then _id
		// keeps rows with equal times in a stable order.
		try (Cursor c = MessageDBService.getDBService(app).getReadableDatabase().rawQuery(
				"SELECT _id, message, type, starttime FROM message WHERE fromuser = ? OR touser = ? ORDER BY starttime, _id",
				new String[] { "alice", "alice" })) {
			while (c.moveToNext()) {
				rows.add(new String[] { c.getString(0), c.getString(1), c.getString(2), c.getString(3) });
			}
		}
		return rows;
	}

	@Test
	public void textMessageInForegroundIsStoredAndBroadcast() throws Exception {
		Robolectric.buildActivity(Activity.class).setup(); // the root activity is in front
		List<MessageData> chat = new ArrayList<>();
		app.registerReceiver(new ChatReceiver("rick:message:text", chat), new IntentFilter(ACTION),
				Context.RECEIVER_NOT_EXPORTED);
		im.setFormatMessageListener(message -> message.replace("bob", "Bob")); // formats the stored text only
		send(alice, "rick:message:text", "你好 bob");
		waitFor("broadcast", () -> !chat.isEmpty());
		assertEquals("你好 bob", chat.get(0).getBody());
		// The broadcast keeps the full JID with its resource, while stored rows are matched on the
		// bare user alice.
		assertEquals("alice@localhost/Smack", chat.get(0).getFrom());
		assertEquals(1, stored().size());
		assertEquals("你好 Bob", stored().get(0)[1]);
		// The stored starttime and the broadcast time must be the same value.
		assertEquals(stored().get(0)[3], String.valueOf(chat.get(0).getTime()));
		// With an activity in front, no notification is posted.
		assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
	}

	@Test
	public void otherNamespacesAreIgnored() throws Exception {
		Robolectric.buildActivity(Activity.class).setup();
		send(alice, "other:message:text", "a");
		send(alice, "rick:message:downloaded", "b");
		send(alice, "rick:message:all", "c");
		send(alice, "rick:message:text", "d"); // messages arrive in order: once d is here, a-c were handled
		waitFor("broadcast", () -> !received.isEmpty());
		// Only the rick:message:text message reaches the all receiver and the store; the other
		// three, including the two rick namespaces, are dropped.
		assertEquals(1, received.size());
		assertEquals(1, stored().size());
		assertEquals("d", stored().get(0)[1]);
	}

	@Test
	public void imageMessageIsDownloadedAndAnnouncedAgain() throws Exception {
		// Port 0 lets the OS pick a free port. The handler answers every /im/ path with the 4-byte
		// body whose length is passed to sendResponseHeaders.
		HttpServer media = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		media.createContext("/im/", exchange -> {
			exchange.sendResponseHeaders(200, 4);
			exchange.getResponseBody().write("JPEG".getBytes());
			exchange.close();
		});
		media.start();
		try {
			Robolectric.buildActivity(Activity.class).setup();
			send(alice, "rick:message:image", "http://127.0.0.1:" + media.getAddress().getPort() + "/im/house.jpg");
			// Two broadcasts are expected: the image arrival, then a second one under
			// rick:message:downloaded once the file is saved.
			waitFor("downloaded", () -> received.size() == 2);
			assertEquals("rick:message:image", received.get(0).getNamespace());
			assertEquals("rick:message:downloaded", received.get(1).getNamespace());
			String[] row = stored().get(0);
			assertEquals("1", row[2]); // an image
			// The file is named from the stored row's _id under files/im, which ties the download
			// to its message row.
			assertEquals("JPEG", new String(Files.readAllBytes(new File(app.getFilesDir(), "im/" + row[0] + ".jpg").toPath())));
		} finally {
			// Stopped in finally so that a failed assertion does not leave the server holding its
			// port.
			media.stop(0);
		}
	}

	@Test
	public void textMessageInBackgroundPostsTheNotification() throws Exception {
		// No activity is built here, so the message arrives while the app is in the background and
		// notification 101 is posted.
		send(alice, "rick:message:text", "在吗");
		waitFor("broadcast", () -> !received.isEmpty());
		assertEquals("rick:message:text", received.get(0).getNamespace());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(101);
		assertEquals("您有一条新消息", n.tickerText.toString());
		assertEquals(app.getApplicationInfo().icon, n.icon);
		assertTrue((n.defaults & Notification.DEFAULT_VIBRATE) != 0);
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		// Tapping the notification opens the manager's callback activity with a NotificationData
		// whose uri carries the message body.
		assertEquals(im.getCallbackActivityClassName(), tap.getComponent().getClassName());
		NotificationData data = (NotificationData) tap.getSerializableExtra("NOTIFICATION_DATA");
		assertEquals("你有新消息哦", data.getMessage());
		assertEquals("在吗", data.getUri());
	}

	@Test
	public void notificationsDisabledPostNothing() throws Exception {
		// The flag is committed before sending, so the handling of the message already sees it.
		im.getSharedPrefs().edit().putBoolean(IMManager.NOTIFICATION_ENABLED, false).commit();
		send(alice, "rick:message:text", "在吗");
		waitFor("broadcast", () -> !received.isEmpty());
		assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101));
	}

	@Test
	public void heartbeatLogsInAgainWhenTheConnectionIsGone() throws Exception {
		// a second login with bob's resource makes the server drop IMManager's connection
		XMPPConnection intruder = connect("bob", "bob123");
		waitFor("connection dropped", () -> !im.isConnected());
		// The receiver is called directly rather than through an alarm; the intent's action is not
		// used here.
		new HeartbeatReceiver().onReceive(app, new Intent("any.alarm"));
		waitFor("logged in again", im::isConnected);
		// The second bob session is closed only after IMManager has reconnected; the next message
		// then proves that the new session receives.
		intruder.disconnect();
		send(alice, "rick:message:text", "again");
		waitFor("message after reconnect", () -> !received.isEmpty());
	}

	@Test
	public void heartbeatWithoutNetworkOnlyWaits() throws Exception {
		im.logout();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Logged out and with no active network, the heartbeat must not reconnect; the one-second
		// sleep gives any background login time to show.
		new HeartbeatReceiver().onReceive(app, new Intent("any.alarm"));
		Thread.sleep(1000);
		assertFalse(im.isConnected());
	}
}
