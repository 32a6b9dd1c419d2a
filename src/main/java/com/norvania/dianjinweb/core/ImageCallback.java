package com.norvania.dianjinweb.core;

import android.graphics.Bitmap;

/** Receives a loaded image on the main thread; bitmap is null when it could not be loaded. */
public interface ImageCallback {
    void onImageLoaded(String url, Bitmap bitmap);
}
