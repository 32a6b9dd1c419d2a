/*
 * Runs the init provider's initAll for the stored context off the UI thread through
 * AsyncTaskQueue, then refreshes the download manager's list once the work reports finished.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

import com.norvania.dianjinweb.downloadmanager.DianJinDownloadManager;

public final class CacheClearTask extends AsyncTaskQueue {
    final DianJinDownloadManager manager;

    private final Context context;

    public CacheClearTask(DianJinDownloadManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    /**
     * Clears the init provider's data in the background. The list is refreshed when done.
     */
    @Override
    public final Object doInBackground(Object... args) {
        ProviderFactory.getInitProvider().initAll(context);
        return null;
    }

    @Override
    public final void onFinished(Object result, String key) {
        DianJinDownloadManager.refreshList(manager);
        // Hands the result and key on to the queue's own completion handling, after the list
        // refresh.
        super.onFinished(result, key);
    }
}
