/*
 * Forwards each task update onto the download manager's UI thread, where UpdateTaskRunnable
 * redraws the task's row or the whole list.
 */
package com.norvania.dianjinweb.core;

import com.norvania.dianjinweb.downloadmanager.DianJinDownloadManager;

public final class TaskUpdatePoster implements TaskListener {
    final DianJinDownloadManager manager;

    public TaskUpdatePoster(DianJinDownloadManager dianJinDownloadManager) {
        manager = dianJinDownloadManager;
    }

    @Override
    public final void onUpdate(DownloadTask task) {
        manager.runOnUiThread(new UpdateTaskRunnable(this, task));
    }
}
