/*
 * Uploads a local file, plus optional extra text fields, as a multipart HTTP POST on a background
 * thread, and reports the outcome through a Handler. uploadFile registers an UploaderInfo under
 * its id in the shared concurrent map. The worker thread then fills in the sizes, progress,
 * HttpPost and response text on that entry, and the handler sets its status and calls the
 * UploadListener. The OnServerResponse passed to the constructor decides from the response text
 * whether the upload succeeded. cancelUpload works by aborting the HttpPost stored on the entry.
 */
package com.jalrarix.updown.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jalrarix.core.constant.CorePreferences;
import com.jalrarix.core.json.JSONObject;

import java.io.File;
import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpUploaderManager {
	public static final String ACTION_UPLOAD_COMPLETE = "android.author.cloud.download.UPLOAD_COMPLETE";
	public static final String EXTRA_UPLOAD_ID = "extra_download_id";

	/**
	 * These values serve both as the Message.what codes and as the status stored on UploaderInfo.
	 */
	public static final int MSG_UPLOAD_STATUS_COMPLETED = 0;
	public static final int MSG_UPLOAD_STATUS_ERROR = 1;
	public Context mContext = null;
	/**
	 * Written by worker threads and read by the handler and callers, hence the concurrent map.
	 * Nothing here removes entries, so status and response stay queryable after an upload
	 * finishes.
	 */
	public Map<Long, UploaderInfo> uploaderInfos = new ConcurrentHashMap<Long, UploaderInfo>();

	/**
	 * Created with the no-argument constructor, so it runs on the Looper of the thread that builds
	 * the manager. The catch also absorbs a lookup that finds no entry.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case MSG_UPLOAD_STATUS_COMPLETED:
					long uploadId = (Long) msg.obj;
					UploaderInfo uploaderInfo = uploaderInfos.get(uploadId);
					uploaderInfo.setStatus(MSG_UPLOAD_STATUS_COMPLETED);
					if(uploadListener!=null)
						uploadListener.onComplete(uploadId,uploaderInfo.getHttpReponse());
					break;
				case MSG_UPLOAD_STATUS_ERROR:
					long uploadId_error = (Long) msg.obj;
					UploaderInfo uploaderInfo_error = uploaderInfos.get(uploadId_error);
					uploaderInfo_error.setStatus(MSG_UPLOAD_STATUS_ERROR);
					if(uploadListener!=null)
					uploadListener.onError(uploadId_error,uploaderInfo_error.getHttpReponse());
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	private HttpClient httpClient;
	
	private OnServerResponse onServerResponse;
	private UploadListener uploadListener;

	public HttpUploaderManager(Context mContext, OnServerResponse onServerResponse) {
		super();
		this.mContext = mContext;
		this.httpClient = createDefClient();
		this.onServerResponse = onServerResponse;
	}

	/**
	 * One client is shared by every upload thread, which is why it uses a thread-safe connection
	 * manager. It supports plain HTTP on port 80 and TLS on port 443.
	 */
	public DefaultHttpClient createDefClient() {
		SchemeRegistry supportedSchemes = new SchemeRegistry();
		SocketFactory sf = PlainSocketFactory.getSocketFactory();
		supportedSchemes.register(new Scheme("http", sf, 80));
		supportedSchemes.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));
		HttpParams httpParams = createHttpParams();
		ClientConnectionManager ccm = new ThreadSafeClientConnManager(
				httpParams, supportedSchemes);
		return new DefaultHttpClient(ccm, httpParams);
	}
	private final HttpParams createHttpParams() {
		final HttpParams params = new BasicHttpParams();
		// Skips the stale-connection check before each request. Requests use HTTP/1.1 with UTF-8
		// content.
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		return params;
	}

	public UploaderInfo getUploaderInfo(long uploadId) {
		return uploaderInfos.get(uploadId);
	}

	/**
	 * Aborting makes the blocked execute call throw in the worker, so the upload ends through the
	 * error message. An unknown id makes the lookup null, and the resulting exception is only
	 * printed.
	 */
	public void cancelUpload(long uploadId) {
		UploaderInfo uploaderInfo = uploaderInfos.get(uploadId);
		try {
			uploaderInfo.getHttpPost().abort();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Dereferences the lookup without a guard, so an unknown id throws a NullPointerException.
	 */
	public int getUploadInfoStauts(long uploadId) {
		UploaderInfo uploaderInfo = uploaderInfos.get(uploadId);
		return uploaderInfo.getStatus();
	}

	/**
	 * 上传文件
	 * 
	 * @param ufile
	 *            待上传的文件信息
	 * @return 上传任务id
	 */
	public long uploadFile(final UFile ufile) {
		CorePreferences.DEBUG("uploadFile,url:"
						+ ufile.getRemoteFileUri() + ",local:" + ufile.getLocalFileUri());
		UploaderInfo uploaderInfo = new UploaderInfo();
		// The entry is stored before the thread starts, so both the worker and the handler can
		// find it by this id.
		final long uploadId = uploaderInfo.getId();
		uploaderInfos.put(uploadId, uploaderInfo);
		// Each upload gets its own thread. The boolean result is turned into a completed or error
		// message carrying the id.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isUploadedFile(uploadId, ufile.getRemoteFileUri(), ufile.getFileParam(),
						ufile.getLocalFileUri(),ufile.getExtralParam() , onServerResponse)) {
					Message msg = new Message();
					msg.what = MSG_UPLOAD_STATUS_COMPLETED;
					msg.obj = uploadId;
					mHandler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = MSG_UPLOAD_STATUS_ERROR;
					msg.obj = uploadId;
					mHandler.sendMessage(msg);
				}

			}
		}).start();

		return uploadId;
	}

	public boolean isUploadedFile(long uploadId, String remote_file_uri,
			String param, String local_file_path,String extralParam,OnServerResponse onServerResponse) {
		boolean bRet = uploadFile(uploadId, remote_file_uri, param,
				local_file_path,extralParam, onServerResponse);
		return bRet;
	}

	private boolean uploadFile(long uploadId, String url, String fileParam,
			String filePath,String extralParam, OnServerResponse onServerResponse) {
		boolean bRet = false;
		HttpPost httpPost = new HttpPost(url);

		httpPost.addHeader("charset", HTTP.UTF_8);

		try {
			final UploaderInfo info = uploaderInfos.get(uploadId);
			CustomMultipartEntity multipartContent = new CustomMultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset
							.forName(HTTP.UTF_8),
					new CustomMultipartEntity.ProgressListener() {

						@Override
						public void transferred(long num) {
							info.setNowSize(num);
						}
					});

			File f = new File(filePath);
			multipartContent.addPart(fileParam, new FileBody(f));
			// Expects extralParam to be a JSON object string. Each key becomes a text part, so
			// {"uid":"7"} adds a part named uid containing 7. Unparseable JSON throws and fails
			// the upload.
			if (!TextUtils.isEmpty(extralParam)) {
				JSONObject json = new JSONObject(extralParam);
				Iterator<String> keys = json.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					multipartContent.addPart(key,new StringBody(json.getString(key), Charset
							.forName(HTTP.UTF_8)));
				}
			}
			

			// Measured after every part is added, so maxSize and the listener's transferred counts
			// cover the same bytes. For example, nowSize 512 of maxSize 2048 is 25% progress.
			info.setMaxSize(multipartContent.getContentLength());
			httpPost.setEntity(multipartContent);
			// Stored before execute so that cancelUpload can abort the request while it is
			// running.
			info.setHttpPost(httpPost);
			HttpResponse response = this.httpClient.execute(httpPost,
					new BasicHttpContext());
			// Falls back to UTF-8 when the response entity declares no charset.
			String s = EntityUtils.getContentCharSet(response.getEntity()) == null ? "UTF-8"
					: EntityUtils.getContentCharSet(response.getEntity());
			String httpReponse = new String(EntityUtils.toByteArray(response
					.getEntity()), s);
			// The callback judges the body text alone, not the HTTP status code. The response is
			// saved only when execution reaches this point without throwing.
			bRet = onServerResponse.isSuccess(httpReponse);
			info.setHttpReponse(httpReponse);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return bRet;
	}

	public UploadListener getUploadListener() {
		return uploadListener;
	}

	public void setUploadListener(UploadListener uploadListener) {
		this.uploadListener = uploadListener;
	}

	/**
	 * Called on the handler's thread with the response text stored for the upload.
	 */
	public static interface UploadListener {
		public void onComplete(long uploadId,String response);
		public void onError(long uploadId,String response);
	}

	/**
	 * Decides success from the server's response body.
	 */
	public static interface OnServerResponse {
		public boolean isSuccess(String response);
	}
}
