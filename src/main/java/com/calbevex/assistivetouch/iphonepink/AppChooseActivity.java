/*
 * Shows the launchable installed apps in a grid. onCreate sets the title from the "title" extra,
 * attaches AppChooseClickListener and then starts AppLoadThread with this activity, so the grid is
 * filled only after the thread has done its work.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.calbevex.simpletools.common.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks an installed app: a favorite slot (request 1001, slot in "index") or the clock item's app
 * (request 1002). The "title" extra says which.
 */
public class AppChooseActivity extends BaseActivity {
    /**
     * Assigned in onCreate before the loader thread starts, so the thread never sees it as null.
     */
    GridView listView;

    /** The installed apps that can be launched, sorted by label. */
    List loadApplications(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List apps = new ArrayList();
        // Flag 0 asks for basic application info only. Packages without a launcher entry get a
        // null launch intent and are left out.
        for (ApplicationInfo applicationInfo : packageManager.getInstalledApplications(0)) {
            if (packageManager.getLaunchIntentForPackage(applicationInfo.packageName) != null)
                apps.add(applicationInfo);
        }
        // Sorts the list in place with AppLabelComparator, which receives this activity, before
        // the list is returned.
        Collections.sort(apps, new AppLabelComparator(this));
        return apps;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_app_choose);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        listView = (GridView) findViewById(R.id.gv_app);
        listView.setOnItemClickListener(new AppChooseClickListener(this));
        // Loading runs on its own thread because it asks the package manager about every installed
        // package.
        new AppLoadThread(this).start();
    }
}
