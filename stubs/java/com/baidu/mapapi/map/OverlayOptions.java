// Stand-in for the Baidu map SDK's OverlayOptions (the description of an overlay to add); written from the app's calls.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
