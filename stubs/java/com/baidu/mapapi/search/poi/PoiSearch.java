// Stand-in for the Baidu search SDK's PoiSearch (an online place search): answers "no result"; written from the app's calls.

// No served package can search places, so every search reports RESULT_NOT_FOUND on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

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

    /** Returns true (the request is taken) and later reports RESULT_NOT_FOUND to the listener. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.location == null)
            return false;
        main.post(new Runnable() {
            @Override
            public void run() {
                OnGetPoiSearchResultListener l = listener;
                if (l != null)
                    l.onGetPoiResult(new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND));
            }
        });
        return true;
    }
}
