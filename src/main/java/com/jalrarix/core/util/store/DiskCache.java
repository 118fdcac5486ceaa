package com.jalrarix.core.util.store;

/**
 * 磁盘缓存。
 */
public interface DiskCache {

    /** 缓存目录可用（存在或能建立，且可写） */
    boolean aviable();
}
