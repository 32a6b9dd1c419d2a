/*
 * Receives download callbacks keyed by task id and mirrors them onto the matching DownloadTask
 * held by the DownloadCenter. Each callback first looks the task up among the center's in-progress
 * tasks and does nothing if it is absent. It then sets the state and figures and notifies app
 * listeners, and on start, pause and failure it also saves the in-progress list. On completion the
 * task moves from in-progress to history instead of notifying, and the install variant also calls
 * notifyComplete.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

final class DownloadCenterListener implements DownloadListener {

    final DownloadCenter center;

    DownloadCenterListener(DownloadCenter downloadCenter) {
        center = downloadCenter;
    }

    @Override
    public final void onWaiting(String taskId) {
        DownloadTask task = center.findDownloading(taskId);
        if (task != null) {
            task.state = DownloadState.WAITTING;
            center.notifyAppListeners(task);
        }
    }

    @Override
    public final void onProgress(String taskId, float percent, long downloadSize, long fileSize, float speed,
                                  long remain) {
        DownloadTask task = center.findDownloading(taskId);
        if (task != null) {
            // The cast truncates the fraction, so a percent of 99.9 is stored as 99.
            task.progress = (int) percent;
            task.downloadedSize = downloadSize;
            task.totalSize = fileSize;
            task.speed = speed;
            task.remainingTime = remain;
            center.notifyAppListeners(task);
        }
    }

    @Override
    public final void onStart(Context context, String taskId, String path) {
        DownloadTask task = center.findDownloading(taskId);
        if (task != null) {
            task.filePath = path;
            task.state = DownloadState.DOWNLOADING;
            center.notifyAppListeners(task);

            // Saving here, after listeners are told, records the new file path and DOWNLOADING
            // state; onWaiting, onProgress and onResume change state without saving.
            center.saveDownloading(context);
        }
    }

    @Override
    public final void onPause(Context context, String taskId) {
        DownloadTask task = center.findDownloading(taskId);
        if (task != null) {
            task.state = DownloadState.PAUSE;
            center.notifyAppListeners(task);

            center.saveDownloading(context);
        }
    }

    @Override
    public final void onResume(String taskId) {
        DownloadTask task = center.findDownloading(taskId);
        if (task != null) {
            task.state = DownloadState.DOWNLOADING;
            center.notifyAppListeners(task);
        }
    }

    @Override
    public final void onFailed(Context context, String taskId, int errorCode) {
        // 回调失败
        DownloadTask task = center.findDownloading(taskId);
        if (task != null) {
            String appName = task.appName;
            // Codes 4 and 6 get their own toasts; any other code shows the generic failure
            // message, and the code itself is kept on the task below.
            switch (errorCode) {
                // 内部存储空间不足
                case 4:
                    ToastUtil.show(context, appName + "下载失败，内部存储空间不足");
                    break;

                // 网络异常
                case 6:
                    ToastUtil.show(context, appName + "下载失败，请检查网络");
                    break;

                default:
                    ToastUtil.show(context, appName + "下载失败");
                    break;
            }
            task.state = DownloadState.FAILED;
            task.failCode = errorCode;
            center.notifyAppListeners(task);

            center.saveDownloading(context);
        }
    }

    @Override
    public final void onComplete(Context context, String taskId, String path) {
        DownloadTask task = center.findDownloading(taskId);
        if (task != null) {
            task.filePath = path;
            task.state = DownloadState.COMPLETED;

            // The task leaves the in-progress list and goes to history; unlike the other
            // callbacks, app listeners are not notified on this path.
            center.removeDownloading(context, task);
            center.addToHistory(context, task);
        }
    }

    @Override
    public final void onCompleteInstall(Context context, String taskId, String path) {
        DownloadTask task = center.findDownloading(taskId);
        if (task != null) {
            task.filePath = path;
            task.state = DownloadState.COMPLETED;

            center.removeDownloading(context, task);
            center.addToHistory(context, task);
            // Same as onComplete, with notifyComplete called last, after the task has moved to
            // history.
            center.notifyComplete(context, task);
        }
    }
}
