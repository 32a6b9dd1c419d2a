package com.norvania.dianjinweb.core;

import android.content.Context;

import com.norvania.dianjinweb.downloadmanager.DianJinDownloadManager;

public final class CacheClearTask extends AsyncTaskQueue {
    final DianJinDownloadManager manager;

    private final Context context;

    public CacheClearTask(DianJinDownloadManager download, Context context) {
        manager = download;
        this.context = context;
    }

    /**
     * Clears the init provider's data in the background. The list is refreshed when done, whatever
     * the error message.
     */
    @Override
    public final Object doInBackground(Object... args) {
        ProviderFactory.getInitProvider().initAll(context);
        return null;
    }

    @Override
    public final void onFinished(Object result, String errmsg) {
        DianJinDownloadManager.refreshList(manager);
        super.onFinished(result, errmsg);
    }
}
