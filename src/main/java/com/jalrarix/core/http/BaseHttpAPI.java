package com.jalrarix.core.http;

import com.jalrarix.core.bean.VersionInfo;

/**
 * 应用 API 的基类（BaseApplication 的类型参数上界）。
 */
public abstract class BaseHttpAPI {

    /** 查询应用的新版本，失败时返回 null */
    public abstract VersionInfo getAppNewVersion();
}
