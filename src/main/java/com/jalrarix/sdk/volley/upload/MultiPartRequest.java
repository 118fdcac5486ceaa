/*
 * Declares a request that collects named string values and named files for a multipart upload.
 */
package com.jalrarix.sdk.volley.upload;

import java.io.File;
import java.util.Map;

public interface MultiPartRequest {
    public void addStringUpload(String param, String value);

    public void addFileUpload(String param, File file);

    public Map<String, String> getStringUploads();

    public Map<String, File> getFileUploads();
}
