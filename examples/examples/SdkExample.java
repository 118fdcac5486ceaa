/*
 * Exercises four parts of the sdk library under Robolectric, each test printing what it sees
 * rather than asserting. compressAPhoto writes a noisy 4000x3000 JPEG and hands its path to an
 * ImageZip with size and length limits. showARemoteImage serves an all-black 640x480 PNG from an
 * in-process HttpServer and waits for NetworkImageView to show it through a Volley queue.
 * hostAPage starts a WebActivity subclass and reads the URL its WebView loaded, and the last test
 * lays out the Expand* widgets and NoDataView on one screen; size() measures files for the
 * printouts.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.Volley;
import com.jalrarix.sdk.R;
import com.jalrarix.sdk.util.ImageZip;
import com.jalrarix.sdk.view.ExpandLay;
import com.jalrarix.sdk.view.ExpandView;
import com.jalrarix.sdk.view.ExpandableTextViewField;
import com.jalrarix.sdk.view.NoDataView;
import com.jalrarix.sdk.view.spantextview.MyClickSpan;
import com.jalrarix.sdk.volley.cache.ImageMemoryCache;
import com.jalrarix.sdk.volley.netImage.ImageLoader;
import com.jalrarix.sdk.volley.netImage.NetworkImageView;
import com.jalrarix.sdk.webview.WebActivity;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sdk library as a caller uses it: ImageZip shrinks a camera-size photo before upload;
 * NetworkImageView shows a remote image through Volley (from a tiny server on 127.0.0.1); a
 * WebActivity subclass hosts a page; NoDataView and the Expand* widgets share a screen. Run:
 * mvn -B -ntp -q test -Dtest=SdkExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

	@Test
	public void compressAPhoto() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A 4000x3000 photo, as a camera takes it.
		int[] pixels = new int[4000 * 3000];
		// Seeded with 1, so every run produces the same pixels; random noise keeps the JPEG large,
		// as a real photo would be.
		Random random = new Random(1);
		for (int i = 0; i < pixels.length; i++) {
			// Alpha is forced to 0xff, so each pixel is an opaque random colour.
			pixels[i] = 0xff000000 | random.nextInt(0x1000000);
		}
		File photo = new File(activity.getCacheDir(), "IMG_0001.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// 12,000,000 pixels (about 48 MB as ints) are encoded at JPEG quality 95 into the
			// cache file.
			Bitmap.createBitmap(pixels, 4000, 3000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		File uploadDir = new File(activity.getCacheDir(), "upload");
		// Created first because it is handed to the builder as the cache directory.
		uploadDir.mkdirs();
		ImageZip zip = ImageZip.getBuild().setMaxSize(500).setMaxLength(1280).setCacheDir(uploadDir).build();
		System.out.println("photo " + size(photo.getPath()) + ", needs compressing: " + zip.isNeedZip(photo.getPath()));
		// zipImage returns a path, which size() measures the same way as the original.
		String upload = zip.zipImage(photo.getPath());
		System.out.println("to upload: " + upload + " " + size(upload));
	}

	@Test
	public void showARemoteImage() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", png);
		// Port 0 lets the system pick a free port, which is read back to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/house/7.png", exchange -> {
			// This length becomes the Content-Length, so the body written next must be exactly
			// png.size() bytes.
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/house/7.png";

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		NetworkImageView photo = new NetworkImageView(activity);
		activity.setContentView(photo, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
		photo.setDefaultImageResId(R.drawable.btn_down); // shown until the image arrives
		// NetworkImageView fetches through this loader, which pairs a Volley request queue with
		// the library's memory cache.
		ImageLoader loader = new ImageLoader(Volley.newRequestQueue(activity), ImageMemoryCache.getInstance(activity));
		photo.setImageUrl(activity, url, loader);
		// Up to 500 rounds of a 10 ms sleep and a main-looper idle, so results posted to the main
		// thread get delivered; it stops once the view holds a BitmapDrawable.
		for (int i = 0; i < 500 && !(photo.getDrawable() instanceof BitmapDrawable); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
		System.out.println("NetworkImageView shows " + shown.getWidth() + "x" + shown.getHeight() + " from " + url);
		// stop(0) shuts the server without waiting for open exchanges.
		server.stop(0);
	}

	/** What a caller writes: a frame with id webcontent, then setUrl. */
	public static class HousePage extends WebActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// The webcontent frame must be the content view before setUrl, because hostAPage later
			// finds the page's views inside it.
			super.onCreate(savedInstanceState);
			FrameLayout content = new FrameLayout(this);
			content.setId(R.id.webcontent);
			setContentView(content);
			// The URL comes from the intent's url extra; without that extra it is null.
			setUrl(getIntent().getStringExtra("url"));
		}

		public void onReceivedTitle(String title) {
			// Puts the page title into the activity's title.
			setTitle(title);
		}

		public void onProgressChanged(int newProgress) {
		}
	}

	@Test
	public void hostAPage() {
		Intent intent = new Intent().putExtra("url", "http://m.house.example/sell/7.html");
		HousePage page = Robolectric.buildActivity(HousePage.class, intent).setup().get();
		// Runs work posted to the main looper during setup, so the page's views exist before they
		// are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// The WebView sits two levels down: webcontent holds a ViewGroup whose first child is the
		// WebView.
		ViewGroup fragmentFrame = (ViewGroup) ((ViewGroup) page.findViewById(R.id.webcontent)).getChildAt(0);
		// Robolectric's WebView shadow records the last URL passed to loadUrl.
		System.out.println("HousePage's WebView loads " + shadowOf((WebView) fragmentFrame.getChildAt(0)).getLastLoadedUrl());
	}

	@Test
	public void emptyAndExpandingViewsOnAScreen() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout screen = new LinearLayout(activity);
		screen.setOrientation(LinearLayout.VERTICAL);

		ExpandView desc = new ExpandView(activity); // long text: two lines and a toggle
		screen.addView(desc);
		// Four newline-separated lines, more than the two the view shows before its toggle.
		desc.setDesc("南北通透，\n近地铁1号线，\n学区房，\n满五唯一。", Color.WHITE, Color.BLACK);

		ExpandLay facilities = new ExpandLay(activity); // a list cut down to its first rows
		screen.addView(facilities);
		LinearLayout rows = new LinearLayout(activity);
		rows.setOrientation(LinearLayout.VERTICAL);
		List<View> rowViews = new ArrayList<>();
		// Each row goes both into the layout and into the list passed to setSubLay.
		for (String s : new String[] {"电梯", "车位", "燃气", "暖气", "宽带"}) {
			TextView row = new TextView(activity);
			row.setText(s);
			rows.addView(row);
			rowViews.add(row);
		}
		facilities.setSubLay(rows, rowViews, 0);

		// in a layout file: <com.jalrarix.sdk.view.ExpandableTextViewField app:detail_field_label="小区介绍" .../>
		ExpandableTextViewField intro = new ExpandableTextViewField(activity,
				Robolectric.buildAttributeSet().addAttribute(R.attr.detail_field_label, "小区介绍").build());
		screen.addView(intro);
		// Set before setContent so the collapsed text is limited to two lines.
		intro.setShortMaxLines(2);
		intro.setContent("翠苑一区建于1990年，共32幢，绿化率30%，近文三路，周边有学校、医院和商场，步行五分钟到地铁站。");

		NoDataView empty = new NoDataView(activity); // an empty list's message with a clickable keyword
		screen.addView(empty);
		// The plain prefix, the spannable keyword and the click span together form the message;
		// tapping the span shows a toast.
		empty.setText("没有找到符合条件的房源，", new SpannableString("换个条件试试"), null, new MyClickSpan() {
			@Override
			public void onClick(View widget) {
				Toast.makeText(widget.getContext(), "打开筛选", Toast.LENGTH_SHORT).show();
			}
		});
		empty.setTextColor(Color.GRAY);

		activity.setContentView(screen);
		// Runs at most 100 queued tasks one at a time, so a view that keeps reposting layout work
		// cannot stall the test.
		for (int i = 0; i < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			shadowOf(Looper.getMainLooper()).runOneTask(); // ExpandView relayouts while its text fits
		}
		TextView descText = desc.findViewById(R.id.expandTxt);
		System.out.println("ExpandView: " + descText.getLineCount() + " lines, shows " + descText.getMaxLines());
		View shownRows = facilities.findViewById(R.id.expandlay);
		// Compares one row's height with the visible block's height to show how much of the list
		// is cut off.
		System.out.println("ExpandLay: 5 rows of " + rowViews.get(0).getHeight() + " px, shown in " + shownRows.getHeight() + " px");
		facilities.findViewById(R.id.imglay).performClick(); // the toggle
		// Lets the work the toggle posted finish before the height is read again.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("ExpandLay after a tap on its toggle: " + shownRows.getHeight() + " px");
		System.out.println("ExpandableTextViewField " + intro.getDetailFieldLabel().getText() + ": " + intro.getContent());
		System.out.println("NoDataView: " + ((TextView) empty.findViewById(R.id.txt_no_data)).getText());
		// A blank text; the printout then checks whether the text view is gone.
		empty.setText(" ");
		System.out.println("after setText(\" \") its text is "
				+ (empty.findViewById(R.id.txt_no_data).getVisibility() == View.GONE ? "hidden" : "shown"));
	}

	static String size(String path) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		// Only the header is read, so outWidth and outHeight are filled without decoding pixels.
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, o);
		// Integer division truncates: 1535 bytes prints as 1 KB.
		return o.outWidth + "x" + o.outHeight + ", " + new File(path).length() / 1024 + " KB";
	}
}
