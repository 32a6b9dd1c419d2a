/*
 * Queries the PackageManager and builds one uninstall intent; flags 0 asks for no extra package
 * details.
 */
package com.calbevex.simpletools.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/** Intents and package queries. */
public final class IntentFactory {

    /** The activities shown in the launcher. */
    public static List<ResolveInfo> getLauncherActivities(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Returns every activity, across all installed apps, that can be started from the
        // launcher, one entry per activity.
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    public static List<PackageInfo> getInstalledPackages(Context context) {
        return context.getPackageManager().getInstalledPackages(0);
    }

    /** Asks the system to uninstall the package. */
    public static Intent createUninstallIntent(String packageName) {
        // The package: scheme tells the system which app to remove; the caller still has to start
        // the intent.
        return new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
    }
}
