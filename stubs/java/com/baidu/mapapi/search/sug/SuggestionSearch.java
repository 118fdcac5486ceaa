// Stand-in for the Baidu search SDK's SuggestionSearch (online keyword suggestions); written from the app's calls.

// The app never asks it for suggestions, so it never reports.
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    private OnGetSuggestionResultListener listener;

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener l) {
        listener = l;
    }

    public OnGetSuggestionResultListener getOnGetSuggestionResultListener() {
        return listener;
    }
}
