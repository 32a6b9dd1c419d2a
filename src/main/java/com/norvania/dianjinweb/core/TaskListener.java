/*
 * Callback for a change to a download task, given the updated task.
 */
package com.norvania.dianjinweb.core;

public interface TaskListener {
    public void onUpdate(DownloadTask task);
}
