package com.norvania.dianjinweb.core;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One app: an offer being downloaded or done, or an installed app. The download URL is its key.
 */
public final class DownloadTask implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public String url;
    public String packageName;
    public String appName;
    public String iconUrl;
    public String versionName;
    public int versionCode;
    public String category;
    public int priority;
    public int sourceType;
    public Long fileSize;
    public long size;
    public long reward;
    public String statusText;
    public DownloadState state = DownloadState.DISPLAY;
    public int failCode;
    public String filePath;
    public int progress;
    public long downloadedSize;
    public long totalSize;
    public float speed;
    public long remainingTime;

    /** What TaskManager.start needs besides the URL: the file name and the title shown. */
    public final HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", (packageName != null ? packageName : String.valueOf(id)) + ".apk");
        params.put("title", appName);
        return params;
    }
}
