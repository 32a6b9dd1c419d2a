package com.norvania.dianjinweb.core;

import android.content.Context;

/**
 * TaskManager's reports about one download, keyed by its URL, delivered on the main thread.
 */
public interface DownloadListener {
    void onWaiting(String taskId);

    void onProgress(String taskId, float percent, long downloadSize, long fileSize, float speed, long remain);

    void onStart(Context context, String taskId, String path);

    void onPause(Context context, String taskId);

    void onResume(String taskId);

    /** errorCode 4: no space left; 6: network error; 1: any other failure. */
    void onFailed(Context context, String taskId, int errorCode);

    void onComplete(Context context, String taskId, String path);

    /** A finished app package, ready to install. */
    void onCompleteInstall(Context context, String taskId, String path);
}
