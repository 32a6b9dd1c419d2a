/*
 * Handles a tap on a theme in the theme list by branching on the bean's status code. Status 1
 * checks payment and points, may record the theme as paid, then downloads it. Status 4 opens a
 * matching cached package or downloads it again. Status 3 stores the theme package and restarts
 * EasyTouchService, and status 2 opens the downloaded file. All state it needs (context, points,
 * handler, downloadTheme) is reached through the themeFragment of the AdapterUpdateRunnable it was
 * built with.
 */
package com.calbevex.assistivetouch.fragment;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.Toast;

import com.calbevex.assistivetouch.adapter.ActionItemSelectListener;
import com.calbevex.assistivetouch.iphonepink.EasyTouchService;
import com.calbevex.assistivetouch.model.ThemeBean;
import com.calbevex.assistivetouch.providers.OfferProviderFactory;
import com.calbevex.assistivetouch.providers.ThemeManager;
import com.calbevex.simpletools.common.util.FileOpener;
import com.calbevex.simpletools.common.util.Logger;

import java.io.File;

final class ThemeActionListener implements ActionItemSelectListener {
    /**
     * The only route to the fragment: every field and method used below is reached through
     * updater.themeFragment.
     */
    final AdapterUpdateRunnable updater;

    ThemeActionListener(AdapterUpdateRunnable adapterupdaterunnnable) {
        super();
        updater = adapterupdaterunnnable;
    }

    @Override
    public final void onItemSelected(ThemeBean themeBean) {
        // The directory and package name are joined with no separator in between, so
        // getThemeDirectory must already end with one; a directory "/t/" and package "a.b" give
        // "/t/a.b.apk".
        String downloadPath = (new StringBuilder()).append(ThemeManager.getThemeDirectory()).append(themeBean.packageName).append(".apk").toString();
        File downloadFile = new File(downloadPath);
        final boolean isPaid;

        switch (themeBean.status) {
            // Any status value outside 1 to 4 ignores the selection.
            default:
                break;
            case 1:
                ThemeManager.getInstance(updater.themeFragment.context);
                isPaid = ThemeManager.isPaid(updater.themeFragment.context, themeBean);

                Logger.log((new StringBuilder()).append("paid theme=").append(isPaid).toString());

                // The user is blocked only when the theme is unpaid and points fall short of gold.
                // With points 30 and gold 50 a message shows; with points 80 the download goes
                // ahead. Points of -1 and -2 show one message, and any other shortfall shows a
                // second one.
                if (!isPaid && updater.themeFragment.points < themeBean.gold) {
                    if (updater.themeFragment.points == -1)
                        Toast.makeText(updater.themeFragment.context, updater.themeFragment.getString(2131361937), 0).show();
                    else if (updater.themeFragment.points == -2) {
                        Toast.makeText(updater.themeFragment.context, updater.themeFragment.getString(2131361937), 0).show();
                    } else {
                        Toast.makeText(updater.themeFragment.context, updater.themeFragment.getString(2131362039), 0).show();
                    }
                } else {
                    if (!isPaid) {
                        // Reached only for an unpaid theme the points can cover; the gold price,
                        // context and fragment handler go to the offer provider before the theme
                        // is recorded.
                        OfferProviderFactory.createProvider(updater.themeFragment.context).initWithPoints(themeBean.gold, updater.themeFragment.context, updater.themeFragment.handler);

                        ThemeManager.getInstance(updater.themeFragment.context);
                        SharedPreferences prefs = updater.themeFragment.context.getSharedPreferences("config", 0);
                        String paidThemes = prefs.getString("paid_themes", "");

                        // The package name is appended with a leading comma only when the stored
                        // string does not already contain it, so an empty record becomes ",a.b"
                        // after the first purchase.
                        if (!paidThemes.contains(themeBean.packageName)) {
                            paidThemes = (new StringBuilder(String.valueOf(paidThemes))).append(",").append(themeBean.packageName).toString();
                            prefs.edit().putString("paid_themes", paidThemes).commit();
                        }
                    }

                    // Runs for both an already-paid theme and one just recorded as paid.
                    updater.themeFragment.downloadTheme(downloadFile, themeBean);
                }
                break;

            case 4:
                if (downloadFile.exists()) {
                    PackageInfo packageInfo = updater.themeFragment.getActivity().getPackageManager().getPackageArchiveInfo(downloadPath, 0);

                    // The cached file is reused only when its archive versionCode equals the
                    // bean's. A file that cannot be parsed makes getPackageArchiveInfo return
                    // null, and a bean version 5 against an archive version 4 also fails. Both
                    // cases fall through to a fresh download.
                    if (packageInfo != null && packageInfo.versionCode == themeBean.versionCode) {
                        FileOpener.openFile(updater.themeFragment.getActivity(), downloadPath);
                        return;
                    }
                }
                updater.themeFragment.downloadTheme(downloadFile, themeBean);
                break;
            case 3:
                // The service is restarted after the package is stored, so the order of these two
                // calls matters.
                String themePackage = themeBean.packageName;

                ThemeManager.getInstance(updater.themeFragment.context).setThemePackage(updater.themeFragment.context, themePackage);
                EasyTouchService.restartService(updater.themeFragment.context);
                break;
            case 2:
                // Opens the path directly, with no existence check, unlike status 4.
                FileOpener.openFile(updater.themeFragment.getActivity(), downloadPath);
                break;
        }
    }
}
