/*
 * Runs HttpUploaderManager uploads against a loopback server and checks what reaches the listener
 * and the status lookup. setUp starts the server, builds the manager with a predicate that counts
 * a response as success when it contains "status":1, and records each onComplete or onError as a
 * string. Each test uploads a 200 KB zero-filled file with JSON form fields, then waits for the
 * first result while idling the main looper. Success is checked against the raw multipart body the
 * server captured, and failure against the error status.
 */
package com.jalrarix.updown.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Uploads against a loopback upload server: it answers {"status":1} with the size of the body it read,
 * or {"status":0} when the form's "fail" field is set.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUploaderManagerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private HttpServer server;
	private String url;
	/**
	 * Written on the server's thread and read by the test thread, hence volatile; it holds the
	 * last request body.
	 */
	private volatile String received;
	private final List<String> results = new ArrayList<>();
	private HttpUploaderManager manager;

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/upload", exchange -> {
			try (InputStream in = exchange.getRequestBody()) {
				// ISO-8859-1 maps each byte to one char, so the string's length equals the body's
				// byte count, which the size assertion depends on.
				received = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
			}
			// A form field named fail, which comes from the JSON fields, makes the server answer
			// status 0.
			byte[] reply = (received.contains("name=\"fail\"") ? "{\"status\":0,\"msg\":\"bad file\"}" : "{\"status\":1}")
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
		// The predicate decides success from the response body alone, so a 200 reply with status 0
		// still counts as an error.
		manager = new HttpUploaderManager(RuntimeEnvironment.getApplication(), body -> body.contains("\"status\":1"));
		manager.setUploadListener(new HttpUploaderManager.UploadListener() {
			public void onComplete(long id, String response) {
				results.add("complete " + id + " " + response);
			}

			public void onError(long id, String response) {
				results.add("error " + id + " " + response);
			}
		});
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	File photo() throws Exception {
		File file = tmp.newFile("house.jpg");
		Files.write(file.toPath(), new byte[200 * 1024]);
		return file;
	}

	void waitForResult() throws InterruptedException {
		// Up to 500 rounds of 10 ms; idling runs anything posted to the main looper, and the loop
		// stops as soon as a result is recorded.
		for (int i = 0; i < 500 && results.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void uploadReportsProgressAndSuccess() throws Exception {
		long id = manager.uploadFile(new UFile(url, photo().getPath(), "image", "{\"house_id\":\"7\"}"));
		waitForResult();
		assertEquals(List.of("complete " + id + " {\"status\":1}"), results);
		UploaderInfo info = manager.getUploaderInfo(id);
		assertEquals(HttpUploaderManager.MSG_UPLOAD_STATUS_COMPLETED, manager.getUploadInfoStauts(id));
		// The multipart body is larger than the 200 KB file because it also carries boundaries,
		// part headers and the house_id field.
		assertTrue(info.getMaxSize() > 200 * 1024);
		// Progress ends with the sent count equal to the total.
		assertEquals(info.getMaxSize(), info.getNowSize());
		// The total the manager reports equals the number of bytes the server read.
		assertEquals(info.getMaxSize(), received.length());
		assertTrue(received.contains("name=\"image\"; filename=\"house.jpg\""));
		// The house_id key from the JSON string became its own form field.
		assertTrue(received.contains("name=\"house_id\"\r\n"));
	}

	@Test
	public void aBodyTheServerJudgesAFailureGoesToOnError() throws Exception {
		long id = manager.uploadFile(new UFile(url, photo().getPath(), "image", "{\"fail\":\"1\"}"));
		waitForResult();
		assertEquals(List.of("error " + id + " {\"status\":0,\"msg\":\"bad file\"}"), results);
		assertEquals(HttpUploaderManager.MSG_UPLOAD_STATUS_ERROR, manager.getUploadInfoStauts(id));
		manager.cancelUpload(-5); // an unknown id is only printed
	}
}
