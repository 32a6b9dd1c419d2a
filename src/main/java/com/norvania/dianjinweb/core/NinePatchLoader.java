package com.norvania.dianjinweb.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.InputStream;

public final class NinePatchLoader {
    /** A nine-patch from the assets when the image carries its chunk, else the plain image. */
    public static Drawable loadNinePatch(Context context, String name) {
        try {
            InputStream in = context.getAssets().open(name);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (bitmap == null) {
                return null;
            }
            byte[] chunk = bitmap.getNinePatchChunk();
            if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
                return new NinePatchDrawable(context.getResources(), bitmap, chunk, new android.graphics.Rect(), null);
            }
            return DrawableLoader.loadAsset(context, name);
        } catch (Exception e) {
            return null;
        }
    }
}
