/*
 * Lets the user mark launcher activities. onCreate lists every launcher activity and sorts them
 * with ComponentLabelComparator. It flags each AppEntry as selected when both package and class
 * match a ComponentName from SettingsHelper.loadHiddenApps. markChanged sets a flag that onPause
 * turns into a broadcast of EasyTouchService.appLauncherChangedAction. The first visit also
 * records the open_app_launcher_choose_activity flag that AppLauncherActivity checks before
 * showing its hint.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.GridView;

import com.calbevex.assistivetouch.adapter.ModeResolveInfoAdapter;
import com.calbevex.assistivetouch.model.AppEntry;
import com.calbevex.assistivetouch.providers.SettingsHelper;
import com.calbevex.simpletools.common.BaseActivity;
import com.calbevex.simpletools.common.util.IntentFactory;
import com.calbevex.simpletools.common.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AppLauncherChooseActivity extends BaseActivity {
    /**
     * Starts false; once markChanged sets it nothing here clears it, so every later pause of this
     * instance broadcasts again.
     */
    boolean needsRefresh;
    private GridView gridView;

    public AppLauncherChooseActivity() {
        super();
        needsRefresh = false;
    }

    static void markChanged(AppLauncherChooseActivity activity) {
        activity.needsRefresh = true;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_app_launcher_choose);
        gridView = (GridView) findViewById(R.id.gv_app);
        gridView.setOnItemClickListener(new AppLauncherToggleListener(this));
        findViewById(R.id.btn_navigation_back).setOnClickListener(new AppLauncherCloseListener(this));
        List launcherActivities = IntentFactory.getLauncherActivities(getApplicationContext());
        // Sorting happens before the entries are built, so the grid shows them in this sorted
        // order.
        Collections.sort(launcherActivities, new ComponentLabelComparator(this));
        SettingsHelper.getInstance();
        ArrayList hiddenApps = SettingsHelper.loadHiddenApps(getApplicationContext());
        ArrayList entries = new ArrayList();
        Iterator iterator = launcherActivities.iterator();
        do {
            if (!iterator.hasNext())
                break;
            ResolveInfo resolveinfo = (ResolveInfo) iterator.next();
            String packageName = resolveinfo.activityInfo.packageName;
            String name = resolveinfo.activityInfo.name;
            AppEntry appentry = new AppEntry();
            appentry.resolveInfo = resolveinfo;
            appentry.selected = false;
            Iterator hiddenIterator = hiddenApps.iterator();
            do {
                if (!hiddenIterator.hasNext())
                    break;
                ComponentName componentname = (ComponentName) hiddenIterator.next();
                // Package and class must both match, so two activities of one package are marked
                // independently. The inner scan continues after a match, so 40 apps against 5
                // stored components cost 200 comparisons.
                if (componentname.getPackageName().equals(packageName) && componentname.getClassName().equals(name))
                    appentry.selected = true;
            } while (true);
            entries.add(appentry);
        } while (true);
        ModeResolveInfoAdapter modeResolveInfoAdapter = new ModeResolveInfoAdapter(getApplicationContext(), entries);
        gridView.setAdapter(modeResolveInfoAdapter);
        // Written only on the first visit; later visits find the flag true and skip the write.
        if (!NetworkUtil.getBoolean(this, "open_app_launcher_choose_activity", false))
            NetworkUtil.putBoolean(this, "open_app_launcher_choose_activity", true);
    }

    protected void onPause() {
        super.onPause();
        if (needsRefresh)
            sendBroadcast(new Intent(EasyTouchService.appLauncherChangedAction));
    }
}
