/*
 * Buffers analytics events in a static list and posts them as one JSON report. add ignores events
 * until setInitConfig supplies a config, and it starts a background flush once the buffer reaches
 * the configured size. flush takes the whole buffer under its lock, sends it with the device id,
 * version and screen size, and puts it back on failure. onAppStart should run first, because it
 * sets the device id and version that reports carry.
 */
package com.jalrarix.app.analyse;

import android.content.Context;

import com.jalrarix.app.analyse.data.AnalyseMetaData;
import com.jalrarix.core.constant.CorePreferences;
import com.jalrarix.core.json.JSONObject;
import com.jalrarix.core.util.DeviceUtil;
import com.jalrarix.core.util.PackageUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用统计：事件先缓存，满 bufferSize 条或调用 flush 时以 JSON POST 到统计地址。
 * 未调用 setInitConfig（统计关闭）时不记录。
 */
public class HouseAnalyse {
    /**
     * add and flush each read this once into a local, so a later setInitConfig cannot change it
     * partway through either method.
     */
    private static AnalyseConfig config;
    private static String deviceId;
    private static String version;
    /**
     * Shared by callers and flush threads; every access synchronizes on this list.
     */
    private static final List<Event> buffer = new ArrayList<Event>();

    /** 一条事件 */
    private static class Event {
        String type;
        String name;
        String category;
        /**
         * Stamped when the event is built, not when it is sent.
         */
        long time = System.currentTimeMillis();
        long duration;

        Event(String type, String name, String category, long duration) {
            this.type = type;
            this.name = name;
            this.category = category;
            this.duration = duration;
        }
    }

    /** 一次上报的内容 */
    private static class Report {
        String app_name;
        String channel;
        /**
         * Copied from the statics when the Report is built, so reports made before onAppStart
         * carry null here.
         */
        String device_id = deviceId;
        String version = HouseAnalyse.version;
        String screen;
        List<Event> events;

        Report(AnalyseConfig c, List<Event> events) {
            app_name = c.getAppName();
            channel = c.getChannel();
            screen = c.getMetrics().widthPixels + "x" + c.getMetrics().heightPixels;
            this.events = events;
        }
    }

    public static void setInitConfig(AnalyseConfig analyseConfig) {
        config = analyseConfig;
    }

    public static AnalyseMetaData onAppStart(Context context) {
        deviceId = DeviceUtil.getDeviceId(context);
        version = PackageUtil.getVersion(context);
        add(new Event("app_start", null, null, 0));
        // onAppDestory subtracts this time: a start at 1000 and an end at 61000 give a duration of
        // 60000 ms.
        return new AnalyseMetaData(System.currentTimeMillis());
    }

    public static void onAppDestory(Context context, AnalyseMetaData meta) {
        add(new Event("app_end", null, null, System.currentTimeMillis() - meta.getStartTime()));
    }

    public static void onCallAPI(Context context, String apiName, String category) {
        add(new Event("api", apiName, category, 0));
    }

    private static void add(Event e) {
        AnalyseConfig c = config;
        if (c == null) {
            return;
        }
        boolean full;
        synchronized (buffer) {
            buffer.add(e);
            // With a buffer size of 20, the twentieth event marks the buffer full.
            full = buffer.size() >= c.getBufferSize();
        }
        if (full) {
            // flush blocks on the network, so it runs on its own thread instead of the caller's.
            new Thread() {
                @Override
                public void run() {
                    flush();
                }
            }.start();
        }
    }

    /** 上报缓存的事件；会阻塞，须在子线程调用。失败的事件留到下次 */
    public static void flush() {
        AnalyseConfig c = config;
        // Without a URL nothing is sent and the events stay buffered.
        if (c == null || c.getAnalyseUrl() == null) {
            return;
        }
        List<Event> batch;
        synchronized (buffer) {
            if (buffer.isEmpty()) {
                return;
            }
            batch = new ArrayList<Event>(buffer);
            // Clearing under the lock lets new events collect while this batch is in flight.
            buffer.clear();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(c.getAnalyseUrl()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            int code;
            try {
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(new JSONObject(new Report(c, batch)).toString().getBytes("UTF-8"));
                } finally {
                    out.close();
                }
                code = conn.getResponseCode();
            } finally {
                conn.disconnect();
            }
            // A non-200 reply becomes an IOException so it takes the same requeue path as a
            // network failure.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + c.getAnalyseUrl());
            }
        } catch (IOException e) {
            CorePreferences.ERROR(e);
            synchronized (buffer) {
                // Inserted at index 0 so the failed batch stays ahead of events added in the
                // meantime, keeping their order.
                buffer.addAll(0, batch);
            }
        }
    }
}
