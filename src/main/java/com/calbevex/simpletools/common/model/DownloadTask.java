/*
 * Fixed identity (name, url, save location) plus a few mutable options. It is Serializable so it
 * can ride in an Intent extra, and a read-back copy equals the original because equality rests on
 * url alone.
 */
package com.calbevex.simpletools.common.model;

import java.io.Serializable;

/**
 * A file for DownloadService to fetch from url to savePath + fileName. It travels in the
 * "download_task" extra; tasks with the same url are the same download.
 */
public class DownloadTask implements Serializable {
    /**
     * Fixed so a serialized task still reads back after this class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    private final String name;
    private final String url;
    private final String savePath;
    private final String fileName;
    /** When done: 1 opens the file, 2 broadcasts callbackAction, others clear the notification. */
    private int type = 1;
    private String callbackAction;
    private boolean showNotification = true;
    /** 1 downloaded, -1 failed; set for the callback broadcast. */
    private int result;

    public DownloadTask(String name, String url, String savePath, String fileName) {
        this.name = name;
        this.url = url;
        this.savePath = savePath;
        this.fileName = fileName;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getFileName() {
        return fileName;
    }

    public int getType() {
        return type;
    }

    public String getCallbackAction() {
        return callbackAction;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public boolean equals(Object o) {
        // Only url counts: two tasks with the same url but different names or paths are equal. url
        // must be non-null, since both equals and hashCode dereference it.
        return o instanceof DownloadTask && url.equals(((DownloadTask) o).url);
    }

    @Override
    public int hashCode() {
        // Matches equals, so hash-based sets and maps hold at most one task per url.
        return url.hashCode();
    }
}
