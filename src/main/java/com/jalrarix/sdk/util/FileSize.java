package com.jalrarix.sdk.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

/**
 * A size in bytes, e.g. FileSize.setFile(file).getSizeKB() or FileSize.setSize(2048).getSize()
 * ("2.00KB").
 */
public class FileSize {
	private final long bytes;

	private FileSize(long bytes) {
		this.bytes = bytes;
	}

	/**
	 * @throws FileNotFoundException when the path is not an existing file
	 */
	public static FileSize setFile(File file) throws FileNotFoundException {
		if (file == null || !file.isFile()) {
			throw new FileNotFoundException(String.valueOf(file));
		}
		return new FileSize(file.length());
	}

	public static FileSize setSize(long bytes) {
		return new FileSize(bytes);
	}

	public double getSizeKB() {
		return bytes / 1024d;
	}

	/**
	 * Human-readable, in B, KB, MB or GB.
	 */
	public String getSize() {
		if (bytes < 1024) {
			return bytes + "B";
		}
		String[] units = { "KB", "MB", "GB" };
		double size = bytes / 1024d;
		int i = 0;
		while (size >= 1024 && i < units.length - 1) {
			size /= 1024;
			i++;
		}
		return String.format(Locale.US, "%.2f%s", size, units[i]);
	}
}
