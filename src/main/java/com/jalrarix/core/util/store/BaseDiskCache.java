/*
 * Builds the cache directory path once and checks on demand that it exists, or can be created, and
 * is writable.
 */
package com.jalrarix.core.util.store;

import android.os.Environment;

import java.io.File;

/**
 * 以目录为存储的磁盘缓存。dir 为绝对路径时缓存放在 dir/name，否则视为 SD 卡根下的目录名（如 appTag）。
 */
public class BaseDiskCache implements DiskCache {
    private final File cacheDir;

    public BaseDiskCache(String dir, String name) {
        File base = new File(dir);
        if (!base.isAbsolute()) {
            base = new File(Environment.getExternalStorageDirectory(), dir);
        }
        cacheDir = new File(base, name);
    }

    @Override
    public boolean aviable() {
        // mkdirs runs only when the directory is missing; if it fails, canWrite is not checked.
        return (cacheDir.isDirectory() || cacheDir.mkdirs()) && cacheDir.canWrite();
    }
}
