/*
 * Click handler that flips the download list's edit mode and relabels the edit button to match.
 */
package com.norvania.dianjinweb.core;

import android.view.View;

import com.norvania.dianjinweb.downloadmanager.DianJinDownloadManager;

public final class EditToggleListener implements View.OnClickListener {
    
    final DianJinDownloadManager manager;
    
    public EditToggleListener(DianJinDownloadManager dianJinDownloadManager) {
        manager = dianJinDownloadManager;
    }

    @Override
    public final void onClick(View v) {
    	DianJinDownloadManager.getAdapter(manager).toggleEditMode();
        // Read after the toggle, so the button shows 完成 while editing and 编辑 otherwise.
        DianJinDownloadManager.getEditButton(manager).setText(
                DianJinDownloadManager.getAdapter(manager).isEditMode() ? "完成" : "编辑");
    }
}
