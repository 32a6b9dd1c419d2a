package com.norvania.dianjinweb.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norvania.dianjinweb.ui.FloatingIcon;

/** 1001 hides the floating icon, 1002 shows it. */
public final class FloatingIconHandler extends Handler {
    private final FloatingIcon icon;

    public FloatingIconHandler(FloatingIcon icon, Looper looper) {
        super(looper);
        this.icon = icon;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1001) {
            icon.hide();
        } else if (msg.what == 1002) {
            icon.show();
        }
    }
}
