// Stand-in for the Baidu search SDK's SuggestionResult (keyword suggestions); written from the app's calls.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    /** One suggestion; the stand-in never makes any. */
    public static class SuggestionInfo {
    }

    private final List<SuggestionInfo> suggestions;

    public SuggestionResult(ERRORNO error, List<SuggestionInfo> suggestions) {
        super(error);
        this.suggestions = suggestions;
    }

    /** The suggestions, or null when there are none. */
    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
