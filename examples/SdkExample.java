package examples;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarix.sdk.util.ImageZip;
import com.jalrarix.sdk.view.NoDataView;
import com.jalrarix.sdk.view.spantextview.MyClickSpan;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sdk library: ImageZip shrinks a camera-size photo before upload; NoDataView shows an empty
 * list's message with a clickable keyword. Run:
 * mvn -B -ntp -q test -Dtest=SdkExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

	@Test
	public void compressAPhotoAndShowAnEmptyList() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// A 4000x3000 photo, as a camera takes it.
		int[] pixels = new int[4000 * 3000];
		Random random = new Random(1);
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = 0xff000000 | random.nextInt(0x1000000);
		}
		File photo = new File(activity.getCacheDir(), "IMG_0001.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(pixels, 4000, 3000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		File uploadDir = new File(activity.getCacheDir(), "upload");
		uploadDir.mkdirs();
		ImageZip zip = ImageZip.getBuild().setMaxSize(500).setMaxLength(1280).setCacheDir(uploadDir).build();
		System.out.println("photo " + size(photo.getPath()) + ", needs compressing: " + zip.isNeedZip(photo.getPath()));
		String upload = zip.zipImage(photo.getPath());
		System.out.println("to upload: " + upload + " " + size(upload));

		// An empty search result.
		NoDataView empty = new NoDataView(activity);
		activity.setContentView(empty);
		empty.setText("没有找到符合条件的房源，", new SpannableString("换个条件试试"), null, new MyClickSpan() {
			@Override
			public void onClick(View widget) {
				Toast.makeText(widget.getContext(), "打开筛选", Toast.LENGTH_SHORT).show();
			}
		});
		empty.setTextColor(Color.GRAY);
		TextView text = empty.findViewById(com.jalrarix.sdk.R.id.txt_no_data);
		System.out.println("NoDataView shows: " + text.getText() + (text.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
		empty.setText(" ");
		System.out.println("after setText(\" \"): text " + (text.getVisibility() == View.GONE ? "hidden" : "shown"));
	}

	static String size(String path) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, o);
		return o.outWidth + "x" + o.outHeight + ", " + new File(path).length() / 1024 + " KB";
	}
}
