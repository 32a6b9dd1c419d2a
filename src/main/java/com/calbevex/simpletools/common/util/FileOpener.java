/*
 * Builds a VIEW intent whose MIME type comes from the file's extension and starts it.
 */
package com.calbevex.simpletools.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/** Opens a file with the app that handles its type, e.g. the package installer for an apk. */
public final class FileOpener {

    public static void openFile(Context context, String path) {
        File file = new File(path);
        String name = file.getName();
        // With no dot, lastIndexOf gives -1 and the whole name is used; "Setup.APK" gives "apk".
        // An unknown extension yields a null type.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type);
        // Needed when context is not an Activity, such as a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
