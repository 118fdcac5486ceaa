/*
 * Drives ImageZip's builder options against real JPEGs written to a temporary folder and checks
 * the decoded bounds of each output. The options cover a maximum side length, a maximum file size
 * with SIZE priority, a minimum length combined with a tiny size limit, a pixel-count cap, and an
 * out-of-range quality pair with no cache directory. Outputs land in the cache directory under the
 * input's file name, and a file that needs no zip is returned by its own path.
 */
package com.jalrarix.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ImageZip on real JPEG files (Robolectric's legacy graphics read and write them with ImageIO). */
@RunWith(RobolectricTestRunner.class)
public class ImageZipTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A photo-like JPEG of the given size: noise, so it doesn't compress to nothing. */
	static File jpeg(File dir, String name, int width, int height) throws Exception {
		int[] pixels = new int[width * height];
		// A fixed seed makes the noise, and so the file sizes the size tests depend on, the same
		// on every run.
		Random random = new Random(1);
		for (int i = 0; i < pixels.length; i++) {
			// OR-ing in 0xff000000 makes every pixel fully opaque; the low 24 bits are random RGB.
			pixels[i] = 0xff000000 | random.nextInt(0x1000000);
		}
		Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	static BitmapFactory.Options bounds(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the header is decoded, filling outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		return options;
	}

	@Test
	public void longSideAboveMaxLengthIsSampledDown() throws Exception {
		File cache = tmp.newFolder("cache");
		File photo = jpeg(tmp.getRoot(), "photo.jpg", 3000, 2000);
		ImageZip zip = ImageZip.getBuild().setMaxLength(1000).setCacheDir(cache).build();
		assertTrue(zip.isNeedZip(photo.getPath()));
		// 3000 by 2000 against a 1000 limit: 3000/1000 = 3, rounded up to the power of two 4,
		// gives 750 by 500.
		String out = zip.zipImage(photo.getPath());
		assertEquals(new File(cache, "photo.jpg").getAbsolutePath(), out);
		byte[] head = new byte[2];
		try (FileInputStream in = new FileInputStream(out)) {
			in.read(head);
		}
		// The bytes 0xFF 0xD8 are the JPEG start-of-image marker, so the output is still JPEG.
		assertEquals(0xffd8, (head[0] & 0xff) << 8 | head[1] & 0xff); // a JPEG
		BitmapFactory.Options o = bounds(out);
		assertEquals(750, o.outWidth); // the power of two at or above 3000/1000
		assertEquals(500, o.outHeight);
	}

	@Test
	public void fileAboveMaxSizeIsShrunkAndASmallOneKept() throws Exception {
		File cache = tmp.newFolder("cache");
		File photo = jpeg(tmp.getRoot(), "photo.jpg", 800, 600);
		// Noise at quality 90 keeps 800x600 above the 100 KB limit, so the size path really runs.
		assertTrue(photo.length() > 100 * 1024);
		ImageZip zip = ImageZip.getBuild().setMaxSize(100).setPriority(ImageZip.Priority.SIZE).setCacheDir(cache).build();
		String out = zip.zipImage(photo.getPath());
		assertTrue(new File(out).length() < 100 * 1024);
		assertEquals(400, bounds(out).outWidth); // 100 KB at ratio 10 allows 256000 pixels: 800x600 sampled by 2

		File icon = jpeg(tmp.getRoot(), "icon.jpg", 100, 100);
		// The 100x100 icon is within every limit, so it needs no zip and zipImage hands back the
		// input path unchanged.
		assertFalse(zip.isNeedZip(icon.getPath()));
		assertEquals(icon.getPath(), zip.zipImage(icon.getPath()));
	}

	@Test
	public void aSmallMaxSizeWithAMinLengthStillEnds() throws Exception {
		final File photo = jpeg(tmp.getRoot(), "photo.jpg", 1000, 750);
		final ImageZip zip = ImageZip.getBuild().setMinLength(500).setMaxSize(10).setCacheDir(tmp.newFolder("cache")).build();
		// The zip runs on a daemon thread with a 20 second limit, so a loop that never ends fails
		// the get with a timeout instead of hanging the run.
		ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r);
			t.setDaemon(true); // a zip that never ends is left behind
			return t;
		});
		String out = worker.submit(() -> zip.zipImage(photo.getPath())).get(20, TimeUnit.SECONDS);
		// Only that the zip ends and shrinks the image is checked, not whether it meets the 10 KB
		// limit.
		assertTrue(bounds(out).outWidth < 1000);
	}

	@Test
	public void maxNumOfPixelsAppliesWithTheDefaultMaxSize() throws Exception {
		File photo = jpeg(tmp.getRoot(), "photo.jpg", 800, 600);
		// 800x600 is 480000 pixels; sampling by 2 leaves 120000, still above 30000, and sampling
		// by 4 leaves 30000 at 200x150.
		ImageZip zip = ImageZip.getBuild().setMaxLength(700).setMaxNumOfPixels(30000).setCacheDir(tmp.newFolder("cache")).build();
		assertEquals(200, bounds(zip.zipImage(photo.getPath())).outWidth); // 480000 pixels down to 30000 at most: sampled by 4
	}

	@Test
	public void withoutCacheDirAndWithQualityOutOfRangeATempDirIsUsed() throws Exception {
		File photo = jpeg(tmp.getRoot(), "photo.jpg", 1200, 900);
		// The quality bounds 0 and 500 lie outside JPEG's 0 to 100 range; the test checks only
		// that zipping still succeeds and where the output goes.
		ImageZip zip = ImageZip.getBuild().setMaxLength(600).setMinQuality(0).setMaxQuality(500).build();
		File out = new File(zip.zipImage(photo.getPath()));
		assertTrue(out.getParentFile().isDirectory());
		assertEquals(new File(System.getProperty("java.io.tmpdir")).getCanonicalPath(),
				out.getParentFile().getParentFile().getCanonicalPath());
		// The output's parent is a folder inside the JVM temp directory, and 1200 sampled by 2 for
		// the 600 limit gives 600.
		assertEquals(600, bounds(out.getPath()).outWidth);
	}
}
