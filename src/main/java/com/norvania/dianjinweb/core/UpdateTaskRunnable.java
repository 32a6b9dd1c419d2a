package com.norvania.dianjinweb.core;

import com.norvania.dianjinweb.downloadmanager.DianJinDownloadManager;
import com.norvania.dianjinweb.ui.DownloadItemView;

final class UpdateTaskRunnable implements Runnable {
    private final DownloadTask task;
    final TaskUpdatePoster owner;

    UpdateTaskRunnable(TaskUpdatePoster taskUpdatePoster, DownloadTask downloadTask) {
        owner = taskUpdatePoster;
        task = downloadTask;
    }

    public final void run() {
        // update view
        DownloadItemView itemView = (DownloadItemView) DianJinDownloadManager.getListView(owner.manager)
                .findViewWithTag(task.url);
        // These states change which group a task is in, so the whole list is refreshed. Other
        // states only redraw the row found by its URL tag.
        if ((task.state == DownloadState.DISPLAY) || (task.state == DownloadState.COMPLETED)
                || (task.state == DownloadState.INSTALLED)) {
            DianJinDownloadManager.getAdapter(owner.manager).notifyDataSetChanged();
        } else {
            // Null when no visible row carries this URL; then nothing is redrawn.
            if (itemView != null) {
                itemView.updateItem(task);
            }
        }
    }
}
