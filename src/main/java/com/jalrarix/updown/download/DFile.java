package com.jalrarix.updown.download;

import java.io.File;

/**
 * A file to download: where from and where to.
 */
public class DFile {
	private final String url;
	private final File file;

	public DFile(String url, File file) {
		this.url = url;
		this.file = file;
	}

	public String getUrl() {
		return url;
	}

	public File getFile() {
		return file;
	}
}
