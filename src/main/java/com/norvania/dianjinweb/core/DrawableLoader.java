package com.norvania.dianjinweb.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.InputStream;

/**
 * Images from the app's assets or from a file; null when there is none.
 */
public final class DrawableLoader {
    public static Drawable loadAsset(Context context, String name) {
        try {
            InputStream in = context.getAssets().open(name);
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable loadFile(String path) {
        if (!new File(path).isFile()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : new BitmapDrawable(bitmap);
    }
}
