/*
 * Asks the virtual machine for one garbage collection on each call.
 */
package com.jalrarix.core.util.appoptimizer;

/**
 * 启动时整理内存。
 */
public class MemoryOptimizer {

    /** 请虚拟机回收一次启动前产生的垃圾 */
    public void optimize() {
        System.gc();
    }
}
