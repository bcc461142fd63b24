/*
 * Callback giving an app's server file size and file name.
 */
package com.brinevik.component.download.iface;

public interface IFileInfoChangeListenner {
    void onFileSizeChange(String appId, long serverMaxSize, String fileName);
}
