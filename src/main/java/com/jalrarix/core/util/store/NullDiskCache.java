/*
 * A disk cache whose aviable check always answers false.
 */
package com.jalrarix.core.util.store;

/**
 * 没有可用目录时的空缓存。
 */
public class NullDiskCache implements DiskCache {

    @Override
    public boolean aviable() {
        return false;
    }
}
