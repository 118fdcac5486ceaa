package com.jalrarix.fang100.ui.util;

import java.io.File;

public class FileUtils {

	/**
	 * Deletes everything inside the directory and keeps the directory itself.
	 */
	public static void delAllFileWithoutDir(String dirPath) {
		File[] files = new File(dirPath).listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				delAllFileWithoutDir(f.getAbsolutePath());
			}
			f.delete();
		}
	}
}
