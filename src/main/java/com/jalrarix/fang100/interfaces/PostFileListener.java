/*
 * Callback for a file-post result; its type parameter, named String, shadows java.lang.String.
 */
package com.jalrarix.fang100.interfaces;

public interface PostFileListener<String> {
    void postFileResult(String tmpUrl);
}
