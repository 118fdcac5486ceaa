/*
 * Checks that two chat receivers, one bound to the text namespace and one to the all namespace,
 * each record only the messages that pass their filter when the same three messages are delivered
 * to both. Each message is wrapped in an intent under the NOTIFICATION_DATA extra and passed
 * straight to onReceive, so no broadcast registration is involved. The lists given to the
 * constructors are where the receivers record what they accept.
 */
package com.jalrarix.im.client.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.jalrarix.im.client.IMManagerTest.ChatReceiver;
import com.jalrarix.im.client.dto.MessageData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** a chat screen's receiver takes its chatter's messages of its namespace, or of any with "all". */
@RunWith(RobolectricTestRunner.class)
public class MessageDownloadReceiverTest {

	@Test
	public void receiverFiltersChatterAndNamespace() {
		List<MessageData> text = new ArrayList<>();
		List<MessageData> all = new ArrayList<>();
		ChatReceiver textReceiver = new ChatReceiver("rick:message:text", text);
		ChatReceiver allReceiver = new ChatReceiver("rick:message:all", all);
		// Three messages, alice's text, carol's text and alice's image, and each one goes to both
		// receivers, so both filters judge every message.
		for (MessageData data : new MessageData[] {
				new MessageData("rick:message:text", "alice@localhost/Smack", "bob@localhost", null, "1"),
				new MessageData("rick:message:text", "carol@localhost/Smack", "bob@localhost", null, "2"),
				new MessageData("rick:message:image", "alice@localhost/Smack", "bob@localhost", null, "3") }) {
			Intent intent = new Intent("com.example.IM_MESSAGE").putExtra("NOTIFICATION_DATA", data);
			textReceiver.onReceive(RuntimeEnvironment.getApplication(), intent);
			allReceiver.onReceive(RuntimeEnvironment.getApplication(), intent);
		}
		// Only alice's text message passes the text receiver: carol's has the wrong sender and the
		// image has the wrong namespace.
		assertEquals(1, text.size());
		assertEquals("alice@localhost/Smack", text.get(0).getFrom());
		assertEquals(2, all.size()); // carol's is dropped even by "all"
		// The all receiver keeps arrival order, so its second entry is alice's image, the third
		// message sent.
		assertEquals("rick:message:image", all.get(1).getNamespace());
	}
}
