/*
 * Checks the QR scanner that the 我的 tab starts. openScanner reaches CaptureActivity through the
 * tab's 扫一扫 row and brings up its preview surface. showQr then feeds the activity's camera a
 * made-up preview frame holding a QR code. A scanned web address starts UrlGetActivity with that
 * address and finishes the scanner. Any other text is shown in a toast, and the scanner keeps
 * accepting frames.
 */
package com.jalrarix.fang100.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.activity.MainActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Mine's 扫一扫 → the camera shows a QR code → its web address opens in UrlGetActivity. */
public class CaptureActivityTest extends AppTest {

    static final String URL = "http://m.house.example/?app=coupon&act=coupon_list";

    /** The scanner as MineFragment's 扫一扫 starts it, with the camera granted and its preview surface up. */
    private CaptureActivity openScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.mine).performClick();
        main.findViewById(R.id.sao_layout).performClick();
        Intent scan = started(main);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        CaptureActivity capture = open(CaptureActivity.class, scan);
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        SurfaceHolder holder = preview.getHolder();
        // Robolectric's surface holder is fake and never creates a surface by itself, so each
        // callback the activity registered is told by hand that the surface exists.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        settle();
        return capture;
    }

    /** The camera hands the activity a preview frame (NV21) that shows a QR code of the text. */
    private static void showQr(CaptureActivity capture, String text) throws Exception {
        // The activity's private camera field is read by reflection. The code is drawn at the
        // camera's own preview size, so each matrix cell lands on one pixel.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // NV21 holds width*height luma bytes followed by half as many interleaved chroma bytes; a
        // 4x2 frame, for example, needs 8 + 4 = 12 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling with 128 sets every chroma byte to the middle value, giving a frame without
        // colour. The loop then rewrites only the luma plane, with the low value 16 for set cells
        // and 235 for the rest.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (qr.get(x, y) ? 16 : 235);
            }
        }
        // The frame goes to the preview callback the activity registered on the camera.
        shadowOf(camera).invokePreviewCallback(frame);
        settle();
    }

    @Test
    public void scannedAddressOpensItsPage() throws Exception {
        CaptureActivity capture = openScanner();
        showQr(capture, URL);
        Intent page = started(capture);
        assertEquals(UrlGetActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(URL, page.getStringExtra(UrlGetActivity.INTENT_URL));
        // The scanner finishes once the page has started.
        assertTrue(capture.isFinishing());
    }

    @Test
    public void codeThatIsNoAddressIsShownAndScanningGoesOn() throws Exception {
        CaptureActivity capture = openScanner();
        showQr(capture, "房100 会员卡 0001");
        assertEquals("扫描结果不是网址: 房100 会员卡 0001", ShadowToast.getTextOfLatestToast());
        // Plain text starts no screen; the second scan below shows that scanning continues.
        assertNull(started(capture));
        settle();
        showQr(capture, URL);
        assertEquals(URL, started(capture).getStringExtra(UrlGetActivity.INTENT_URL));
    }
}
