package com.jalrarix.fang100.ui.util;

import com.jalrarix.core.util.FileUtil;

public class FileUtils {

	/**
	 * Deletes everything inside the directory and keeps the directory itself.
	 */
	public static void delAllFileWithoutDir(String dirPath) {
		FileUtil.delAllFile(dirPath);
	}
}
