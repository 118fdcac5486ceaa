/*
 * Exercises NetworkImageView together with its ImageLoader. In the first test, a loopback HTTP
 * server serves a 120x80 PNG, and the view must show it, cache it in ImageMemoryCache and resize
 * its layout params to match the image. The second test gives the loader a RequestQueue whose add
 * only records requests, so a request stays pending. Switching the URL to an empty string must
 * then cancel it and show the default resource. viewOnScreen lays the view out at 300x200 before
 * the default image is set.
 */
package com.jalrarix.sdk.volley.netImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.Volley;
import com.jalrarix.sdk.R;
import com.jalrarix.sdk.volley.cache.ImageMemoryCache;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** a remote image through Volley, and the default image for an empty URL. */
@RunWith(RobolectricTestRunner.class)
public class NetworkImageViewTest {

	static NetworkImageView viewOnScreen() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		NetworkImageView view = new NetworkImageView(activity);
		activity.setContentView(view, new ViewGroup.LayoutParams(300, 200));
		// Idling runs the first layout, so the width check below sees the 300x200 size.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(view.getWidth() > 0);
		// set after the first layout: with a default image and no URL each layout posts a relayout
		// (scalImageView), so the looper would never go idle
		view.setDefaultImageResId(R.drawable.btn_down);
		return view;
	}

	@Test
	public void remoteImageIsShownAndCached() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 120x80 PNG encoded by ImageIO on the JVM side, left at its initial all-zero pixels;
		// only its size matters.
		ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "png", png);
		// Port 0 lets the system pick a free port, which is read back below to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/house.png", exchange -> {
			// The exact content length is sent before the body, so the client reads precisely the
			// PNG bytes.
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		server.start();
		try {
			NetworkImageView view = viewOnScreen();
			ImageMemoryCache cache = ImageMemoryCache.getInstance(view.getContext());
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/house.png";
			view.setImageUrl(view.getContext(), url, new ImageLoader(Volley.newRequestQueue(view.getContext()), cache));
			// Polls up to 500 times, idling the main looper so results delivered there reach the
			// view, until the view shows a bitmap 120 px wide.
			for (int i = 0; i < 500 && !(view.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 120); i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals(120, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
			// The cache key puts the view's 300 by 200 size in front of the URL.
			assertNotNull(cache.getBitmap("#W300#H200" + url));
			assertEquals(120, view.getLayoutParams().width); // sized to the image: 120x80
			assertEquals(80, view.getLayoutParams().height);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void emptyUrlShowsTheDefaultAndCancelsThePendingRequest() {
		NetworkImageView view = viewOnScreen();
		List<Request<?>> sent = new ArrayList<>();
		// A real queue whose add never passes requests on to be sent, so the request stays pending
		// and its cancel flag can be read.
		RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack())) {
			@Override
			public <T> Request<T> add(Request<T> request) { // kept pending: never sent
				sent.add(request);
				return request;
			}
		};
		ImageLoader loader = new ImageLoader(queue, ImageMemoryCache.getInstance(view.getContext()));
		// Nothing ever connects to port 9, since add does not send.
		view.setImageUrl(view.getContext(), "http://127.0.0.1:9/slow.jpg", loader);
		assertFalse(sent.get(0).isCanceled());
		view.setImageUrl(view.getContext(), "", loader);
		assertTrue(sent.get(0).isCanceled());
		// The drawable's shadow reports which resource it was created from, here the default set
		// in viewOnScreen.
		assertEquals(R.drawable.btn_down, shadowOf(view.getDrawable()).getCreatedFromResId());
	}
}
