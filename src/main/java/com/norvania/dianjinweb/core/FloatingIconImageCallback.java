package com.norvania.dianjinweb.core;

import android.graphics.Bitmap;

import com.norvania.dianjinweb.ui.FloatingIcon;

/** Puts the downloaded icon image on the floating icon; a failed load keeps the bundled one. */
public final class FloatingIconImageCallback implements ImageCallback {
    private final FloatingIcon icon;

    public FloatingIconImageCallback(FloatingIcon icon) {
        this.icon = icon;
    }

    @Override
    public final void onImageLoaded(String url, Bitmap bitmap) {
        if (bitmap != null) {
            icon.setImageBitmap(bitmap);
        }
    }
}
