package com.norvania.dianjinweb.core;

import android.view.View;

import com.norvania.dianjinweb.ui.DownloadItemView;

/**
 * Click handler for a row's action button: when the button's task is paused, waiting or failed, it
 * clears the status text and puts the label of the task's state into the size field.
 */
final class DownloadRowClickListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    private final DownloadItemView itemView;

    DownloadRowClickListener(DownloadListAdapter downloadListAdapter, DownloadItemView downloadItemView) {
        adapter = downloadListAdapter;
        itemView = downloadItemView;
    }

    @Override
    public final void onClick(View v) {
        // Any other state leaves the row's text untouched.
        if ((itemView.getActionButton().getItem().state == DownloadState.PAUSE)
                || (itemView.getActionButton().getItem().state == DownloadState.WAITTING)
                || (itemView.getActionButton().getItem().state == DownloadState.FAILED)) {
            itemView.getStatusView().setText("");
            itemView.getSizeView().setText(itemView.getActionButton().getItem().state.label);
        }
    }
}
