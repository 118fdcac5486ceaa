package examples;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;

import com.jalrarix.im.client.IMManager;
import com.jalrarix.im.client.db.MessageDBService;
import com.jalrarix.im.client.dto.MessageData;
import com.jalrarix.im.client.receiver.MessageDownloadReceiver;

import java.net.InetSocketAddress;
import java.net.Socket;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The IM client (com.jalrarix.im.client) against Debian's prosody on 127.0.0.1:5222 (started with
 * stubs/prosody/start.sh when it isn't up; apt-get install -y prosody first). Bob is the app's user,
 * logged in by IMManager; alice writes to him from another client. Run:
 * mvn -B -ntp -q test -Dtest=ImExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ImExample {

	@Test
	public void aliceWritesToBob() throws Exception {
		if (!listening()) {
			new ProcessBuilder("bash", "stubs/prosody/start.sh").inheritIO().start().waitFor();
		}
		Application app = RuntimeEnvironment.getApplication();

		// The app: its IM settings, a chat screen's receiver for alice's messages, and the login.
		IMManager im = IMManager.init(app);
		im.getSharedPrefs().edit().putString(IMManager.XMPP_HOST, "127.0.0.1").putString(IMManager.XMPP_DOMAIN, "localhost")
				.putString(IMManager.XMPP_USERNAME, "bob").putString(IMManager.XMPP_PASSWORD, "bob123")
				.putString(IMManager.CALLBACK_BROADCAST_ACTION, "com.example.IM_MESSAGE").commit();
		MessageData[] got = new MessageData[1];
		app.registerReceiver(new MessageDownloadReceiver() {
			public String getNamespace() {
				return "rick:message:text";
			}

			public String getChater() {
				return "alice";
			}

			public void dealMessage(MessageData data) {
				got[0] = data;
				System.out.println("bob's chat with alice receives: " + data.getBody() + " (from " + data.getFrom() + ")");
			}
		}, new IntentFilter("com.example.IM_MESSAGE"), Context.RECEIVER_NOT_EXPORTED);
		im.login(false); // call it off the main thread in an app: it blocks on the network
		System.out.println("bob logged in: " + im.isConnected());

		// Alice, on another client, sends a text message (its namespace says what it is).
		ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", 5222, "localhost");
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		XMPPConnection alice = new XMPPConnection(config);
		alice.connect();
		alice.login("alice", "alice123");
		System.out.println("alice logged in: " + alice.isAuthenticated());
		Message message = new Message("bob@localhost", Message.Type.chat);
		message.setBody("你好，西湖区那套两室还在吗？");
		message.addExtension(new DefaultPacketExtension("x", "rick:message:text"));
		alice.sendPacket(message);

		for (int i = 0; i < 500 && got[0] == null; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		try (Cursor c = MessageDBService.getDBService(app).getReadableDatabase()
				.rawQuery("SELECT fromuser, touser, message FROM message ORDER BY starttime, _id", null)) {
			while (c.moveToNext()) {
				System.out.println("stored: " + c.getString(0) + " -> " + c.getString(1) + ": " + c.getString(2));
			}
		}
		Notification n = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(101);
		System.out.println("no screen of the app in front, so a notification too: " + (n == null ? "none" : n.tickerText));
		alice.disconnect();
		im.logout();
		if (got[0] == null) {
			throw new AssertionError("bob got no message");
		}
	}

	static boolean listening() {
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress("127.0.0.1", 5222), 1000);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
