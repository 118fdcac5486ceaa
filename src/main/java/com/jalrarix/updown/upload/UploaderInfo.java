package com.jalrarix.updown.upload;

import java.util.concurrent.atomic.AtomicLong;

import org.apache.http.client.methods.HttpPost;

/**
 * The state of one upload: its id, progress in bytes, the request (to abort it), the server's
 * reply and its status.
 */
public class UploaderInfo {
	/** The status while the upload runs; then HttpUploaderManager.MSG_UPLOAD_STATUS_COMPLETED or _ERROR. */
	public static final int STATUS_RUNNING = -1;
	private static final AtomicLong sNextId = new AtomicLong(1);

	private final long id = sNextId.getAndIncrement();
	private volatile int status = STATUS_RUNNING;
	private volatile String httpReponse;
	private volatile HttpPost httpPost;
	private volatile long nowSize;
	private volatile long maxSize;

	public long getId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getHttpReponse() {
		return httpReponse;
	}

	public void setHttpReponse(String httpReponse) {
		this.httpReponse = httpReponse;
	}

	public HttpPost getHttpPost() {
		return httpPost;
	}

	public void setHttpPost(HttpPost httpPost) {
		this.httpPost = httpPost;
	}

	/** Bytes of the request body sent so far. */
	public long getNowSize() {
		return nowSize;
	}

	public void setNowSize(long nowSize) {
		this.nowSize = nowSize;
	}

	/** Length of the whole request body. */
	public long getMaxSize() {
		return maxSize;
	}

	public void setMaxSize(long maxSize) {
		this.maxSize = maxSize;
	}
}
