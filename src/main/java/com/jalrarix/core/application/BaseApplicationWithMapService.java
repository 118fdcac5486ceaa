package com.jalrarix.core.application;

import com.jalrarix.core.http.BaseHttpAPI;

/**
 * 使用地图服务的应用的基类；地图 SDK 和定位由子类在 onAppCreate 中初始化。
 */
public abstract class BaseApplicationWithMapService<T extends BaseHttpAPI> extends BaseApplication<T> {
}
