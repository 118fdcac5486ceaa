// Stand-in for the Baidu search SDK's SuggestionSearch (online keyword suggestions); written from the app's calls.

// The app never asks it for suggestions, so it never reports.
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener l) {
    }

    public void destroy() {
    }
}
