// Stand-in for the Baidu search SDK's PoiSearch (an online place search): searches the places of a plain data file; written from the app's calls.

// The places are the lines of places.txt beside the server replacement's data (stubs/server/data, or the directory
// the system property stubserver.data names): keyword, name, lat, lng, tab-separated. searchNearby answers on the
// main looper with the places of the option's keyword within its radius (metres) of its location, nearest first,
// page pageNum (from 0) of pageCapacity places; when there are none, RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener l) {
        listener = l;
    }

    /** Releases the search; a reply still on its way is dropped. */
    public void destroy() {
        listener = null;
    }

    /** Returns true (the request is taken) and later reports the places found to the listener. */
    public boolean searchNearby(final PoiNearbySearchOption option) {
        if (option == null || option.location == null)
            return false;
        final List<PoiInfo> found = new ArrayList<>();
        for (String[] f : rows()) {
            PoiInfo p = new PoiInfo();
            p.name = f[1];
            p.location = new LatLng(Double.parseDouble(f[2]), Double.parseDouble(f[3]));
            if (f[0].equals(option.keyword) && metres(p.location, option.location) <= option.radius)
                found.add(p);
        }
        found.sort(Comparator.comparingDouble(p -> metres(p.location, option.location)));
        int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
        final List<PoiInfo> page = found.subList(from, Math.min(found.size(), from + option.pageCapacity));
        main.post(new Runnable() {
            @Override
            public void run() {
                OnGetPoiSearchResultListener l = listener;
                if (l == null)
                    return;
                PoiResult result = new PoiResult(page.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND
                        : SearchResult.ERRORNO.NO_ERROR);
                result.getAllPoi().addAll(page);
                l.onGetPoiResult(result);
            }
        });
        return true;
    }

    /** The places file's lines, less blank lines and # comments, split at tabs. */
    private static List<String[]> rows() {
        String file = System.getProperty("stubserver.data", "stubs/server/data") + "/places.txt";
        List<String[]> rows = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8))
                if (!line.isBlank() && !line.startsWith("#"))
                    rows.add(line.split("\t"));
        } catch (IOException e) {
            throw new IllegalStateException("PoiSearch stand-in: cannot read " + file, e);
        }
        return rows;
    }

    /** Ground distance in metres (flat-earth, good for a few kilometres). */
    private static double metres(LatLng a, LatLng b) {
        double dx = (a.longitude - b.longitude) * 111320 * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        double dy = (a.latitude - b.latitude) * 110540;
        return Math.sqrt(dx * dx + dy * dy);
    }
}
