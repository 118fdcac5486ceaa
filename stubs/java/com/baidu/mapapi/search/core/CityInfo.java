// Stand-in for the Baidu search SDK's CityInfo (a city suggested by a search); written from the app's calls.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
}
