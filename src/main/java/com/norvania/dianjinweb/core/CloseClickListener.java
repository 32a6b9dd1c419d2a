/*
 * Click handler that calls finish on the download manager it was given, whatever view it is
 * attached to.
 */
package com.norvania.dianjinweb.core;

import android.view.View;

import com.norvania.dianjinweb.downloadmanager.DianJinDownloadManager;

public final class CloseClickListener implements View.OnClickListener {
    
    final DianJinDownloadManager manager;

    public CloseClickListener(DianJinDownloadManager dianJinDownloadManager) {
        manager = dianJinDownloadManager;
    }

    @Override
    public final void onClick(View v) {
        manager.finish();
    }
}
