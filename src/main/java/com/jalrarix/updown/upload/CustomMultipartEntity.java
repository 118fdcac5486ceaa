/*
 * Wraps the stream passed to writeTo in a CountingOutputStream. Every chunk the multipart body
 * writes then passes through count, which hands the listener the running total, not the size of
 * that chunk.
 */
package com.jalrarix.updown.upload;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * A multipart body that tells its listener the running total of bytes written as it is sent.
 */
public class CustomMultipartEntity extends MultipartEntity {
	private final ProgressListener listener;

	public CustomMultipartEntity(HttpMultipartMode mode, String boundary, Charset charset,
			ProgressListener listener) {
		super(mode, boundary, charset);
		this.listener = listener;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		// A new counter is made for each writeTo, so writing the body a second time counts from
		// zero again.
		super.writeTo(new CountingOutputStream(outstream, listener));
	}

	public static interface ProgressListener {
		void transferred(long num);
	}

	private static class CountingOutputStream extends FilterOutputStream {
		private final ProgressListener listener;
		private long transferred;

		CountingOutputStream(OutputStream out, ProgressListener listener) {
			super(out);
			this.listener = listener;
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			// Forwards the whole chunk at once; FilterOutputStream's default would push it byte by
			// byte through write(int).
			out.write(b, off, len);
			count(len);
		}

		@Override
		public void write(int b) throws IOException {
			out.write(b);
			count(1);
		}

		private void count(long len) {
			// Writes of 8192 and then 100 bytes report 8192 and then 8292.
			transferred += len;
			if (listener != null) {
				listener.transferred(transferred);
			}
		}
	}
}
