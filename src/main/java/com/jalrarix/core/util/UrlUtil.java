package com.jalrarix.core.util;

import android.webkit.MimeTypeMap;

/**
 * Classifies a url by the MIME type of its file extension.
 */
public class UrlUtil {

    /** url 指向的文件需由其他程序打开（视频、音频、安装包等），而不是网页或图片 */
    public static boolean isMIMEType(String url) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        // A url without a recognizable extension gives an empty extension, then no MIME type, and
        // so false.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return mime != null && (mime.startsWith("video/") || mime.startsWith("audio/") || mime.startsWith("application/"));
    }
}
