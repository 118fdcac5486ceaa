/*
 * Runs two uploads of a 16 MB zero-filled file through HttpUploaderManager against an in-process
 * server that reads slowly, printing progress from getUploaderInfo. The first upload runs to the
 * end: the server replies with status 1 and the byte count, which the manager's success check
 * looks for. The second is cancelled after about 300 ms. A listener callback sets the shared done
 * flag that ends each wait.
 */
package examples;

import android.app.Application;
import android.os.Looper;

import com.jalrarix.updown.upload.HttpUploaderManager;
import com.jalrarix.updown.upload.UFile;
import com.jalrarix.updown.upload.UploaderInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The updown library: HttpUploaderManager posts a file as a multipart form, with progress, to an
 * upload server (here a slow one on 127.0.0.1), then a second upload is cancelled. Run:
 * mvn -B -ntp -q test -Dtest=UpdownExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class UpdownExample {
	/**
	 * Cleared at the start of each wait and set by either callback; it is volatile so the polling
	 * loop sees the write.
	 */
	private volatile boolean done;

	@Test
	public void uploadWithProgressThenCancel() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/upload", exchange -> {
			long n = 0;
			try (InputStream in = exchange.getRequestBody()) {
				byte[] buffer = new byte[256 * 1024];
				// 256 KB chunks with a 20 ms pause each: the 16 MB file takes 64 chunks, roughly
				// 1.3 s.
				for (int r; (r = in.readNBytes(buffer, 0, buffer.length)) > 0; n += r) {
					Thread.sleep(20); // a slow line: 12 MB/s
				}
			} catch (Exception e) {
				System.out.println("server: upload broken off after " + n + " bytes");
				exchange.close();
				return;
			}
			byte[] reply = ("{\"status\":1,\"size\":" + n + "}").getBytes();
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		// A thread pool lets one exchange be served while another handler is still sleeping.
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
		Application app = RuntimeEnvironment.getApplication();
		File video = new File(app.getCacheDir(), "house-tour.mp4");
		Files.write(video.toPath(), new byte[16 * 1024 * 1024]);

		HttpUploaderManager uploader = new HttpUploaderManager(app, response -> response.contains("\"status\":1"));
		uploader.setUploadListener(new HttpUploaderManager.UploadListener() {
			public void onComplete(long id, String response) {
				System.out.println("upload " + id + " complete: " + response);
				done = true;
			}

			public void onError(long id, String response) {
				System.out.println("upload " + id + " failed: " + response);
				done = true;
			}
		});
		long id = uploader.uploadFile(new UFile(url, video.getPath(), "file", "{\"house_id\":\"7\"}"));
		waitShowingProgress(uploader, id, -1);

		long second = uploader.uploadFile(new UFile(url, video.getPath(), "file", null));
		waitShowingProgress(uploader, second, 300); // cancel after 300 ms
		server.stop(0);
	}

	void waitShowingProgress(HttpUploaderManager uploader, long id, long cancelAfterMs) throws InterruptedException {
		done = false;
		long shown = -1;
		// Polls every 100 ms for at most 20 s, or until a callback sets done.
		for (int ms = 0; ms < 20000 && !done; ms += 100) {
			Thread.sleep(100);
			UploaderInfo info = uploader.getUploaderInfo(id);
			// Example: 4194304 of 16777216 bytes gives 25; a max of 0 shows 0% instead of dividing
			// by zero.
			long percent = info.getMaxSize() > 0 ? info.getNowSize() * 100 / info.getMaxSize() : 0;
			if (percent != shown) {
				System.out.println("upload " + id + ": " + percent + "%");
				shown = percent;
			}
			// ms steps 0, 100, 200 and so on, so -1 never cancels and 300 cancels after four
			// sleeps.
			if (ms == cancelAfterMs) {
				System.out.println("cancel upload " + id);
				uploader.cancelUpload(id);
			}
			Shadows.shadowOf(Looper.getMainLooper()).idle(); // the listener runs on this (the main) thread
		}
	}
}
