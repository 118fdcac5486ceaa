/*
 * Scans QR codes from the camera preview: frames are handed one at a time to a background
 * HandlerThread, where zxing decodes them, and the outcome comes back to the main-thread handler.
 * The camera opens only when both the preview surface exists and the camera permission is held, so
 * onResume, surfaceCreated and onRequestPermissionsResult each try openCamera. handleMessage
 * serves both handlers and tells decode work from main-thread results by msg.what. An http or
 * https result opens UrlGetActivity and finishes; any other text is shown and scanning resumes two
 * seconds later.
 */
package com.jalrarix.fang100.ui.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalrarix.fang100.R;

/**
 * 扫一扫: 相机预览帧交给 zxing 识别二维码, 网址用 UrlGetActivity 打开
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback, Handler.Callback {
	private Camera camera;
	private SurfaceHolder holder;
	private HandlerThread decodeThread;
	private Handler decodeHandler;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		handler = new Handler(this);
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		// Built on decodeThread's looper, so the zxing work in handleMessage runs off the main
		// thread; it shares this activity as callback with handler.
		decodeHandler = new Handler(decodeThread.getLooper(), this);
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Build.VERSION.SDK_INT >= 23
				&& checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			// The camera then opens from onRequestPermissionsResult, not from here.
			requestPermissions(new String[] { Manifest.permission.CAMERA }, 0);
		} else if (holder != null) {
			openCamera();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty grantResults, as when the request is interrupted, counts as a denial.
		if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			Toast.makeText(this, "请允许使用相机后再扫一扫", Toast.LENGTH_SHORT).show();
			finish();
		} else if (holder != null) {
			openCamera();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			// The frame callback is cleared before release, and camera is nulled so openCamera can
			// reopen it on resume and handleMessage stops asking for frames.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		decodeThread.quit();
	}

	private void openCamera() {
		// Both surfaceCreated and onResume can reach this, so an already open camera is not opened
		// twice.
		if (camera != null || isFinishing()) {
			return;
		}
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			// Asks for the first frame through the last branch of handleMessage.
			handler.sendEmptyMessage(R.id.restart_preview);
		} catch (Exception e) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.holder = holder;
		if (Build.VERSION.SDK_INT < 23
				|| checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			openCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.holder = null;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// Width and height travel in arg1 and arg2, so the decode thread builds the luminance
		// source without touching the camera.
		decodeHandler.obtainMessage(R.id.decode, size.width, size.height, data).sendToTarget();
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == R.id.decode) { // 识别线程
			try {
				// The crop is the whole frame (left 0, top 0, full width and height), not
				// mirrored; only the luminance bytes at the start of the preview data are read.
				PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) msg.obj,
						msg.arg1, msg.arg2, 0, 0, msg.arg1, msg.arg2, false);
				String text = new QRCodeReader().decode(
						new BinaryBitmap(new HybridBinarizer(source))).getText();
				handler.obtainMessage(R.id.decode_succeeded, text).sendToTarget();
			} catch (ReaderException e) {
				// No QR code in this frame: decode_failed makes the main handler request the next
				// frame.
				handler.sendEmptyMessage(R.id.decode_failed);
			}
		} else if (msg.what == R.id.decode_succeeded) {
			String text = (String) msg.obj;
			if (URLUtil.isHttpUrl(text) || URLUtil.isHttpsUrl(text)) {
				Intent intent = new Intent(this, UrlGetActivity.class);
				intent.putExtra(UrlGetActivity.INTENT_URL, text);
				intent.putExtra(UrlGetActivity.INTENT_ORIGINAL_URL, text);
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(this, "扫描结果不是网址: " + text, Toast.LENGTH_SHORT).show();
				// The next frame is requested only after 2000 ms, so the same code is not read
				// again at once.
				handler.sendEmptyMessageDelayed(R.id.restart_preview, 2000);
			}
		} else if (camera != null) { // decode_failed, restart_preview: 取下一帧
			// A one-shot callback delivers a single frame, so each frame is decoded before the
			// next is taken.
			camera.setOneShotPreviewCallback(this);
		}
		return true;
	}
}
