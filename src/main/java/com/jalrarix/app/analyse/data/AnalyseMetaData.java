/*
 * Carries the onAppStart time, from which onAppDestory computes the run's duration in
 * milliseconds.
 */
package com.jalrarix.app.analyse.data;

/**
 * 一次应用运行的统计信息，onAppStart 给出，onAppDestory 时交回。
 */
public class AnalyseMetaData {
    private final long startTime;

    public AnalyseMetaData(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
