/*
 * Immutable holder of the settings HouseAnalyse reads: where to POST, the screen whose size goes
 * into each report, the app name, the event count that triggers a flush, and the channel.
 */
package com.jalrarix.app.analyse;

import android.util.DisplayMetrics;

/**
 * 统计的配置：上报地址、屏幕、应用名、缓冲条数、渠道。
 */
public class AnalyseConfig {
    private final String analyseUrl;
    private final DisplayMetrics metrics;
    private final String appName;
    /**
     * With a value of 0 or less, HouseAnalyse flushes on every event.
     */
    private final int bufferSize;
    private final String channel;

    public AnalyseConfig(String analyseUrl, DisplayMetrics metrics, String appName, int bufferSize, String channel) {
        this.analyseUrl = analyseUrl;
        this.metrics = metrics;
        this.appName = appName;
        this.bufferSize = bufferSize;
        this.channel = channel;
    }

    public String getAnalyseUrl() {
        return analyseUrl;
    }

    public DisplayMetrics getMetrics() {
        return metrics;
    }

    public String getAppName() {
        return appName;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public String getChannel() {
        return channel;
    }
}
