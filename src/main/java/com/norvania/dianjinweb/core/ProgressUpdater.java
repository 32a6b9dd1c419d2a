package com.norvania.dianjinweb.core;

import com.norvania.dianjinweb.ui.DownloadProgressView;

/** Redraws a progress bar's fill on the UI thread. */
public final class ProgressUpdater implements Runnable {
    private final DownloadProgressView view;

    public ProgressUpdater(DownloadProgressView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        DownloadProgressView.updateFill(view);
    }
}
