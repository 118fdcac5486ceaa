// Stand-in for the Baidu map SDK's MapPoi (a place label tapped on the base map); the stand-in map has no base map, so none is ever made; written from the app's calls.
package com.baidu.mapapi.map;

public final class MapPoi {
}
