/*
 * Lists installed theme packages. On every start it scans installed packages for names containing
 * the theme prefix, puts this app's own package first as the default entry, marks the current
 * theme and shows the list. When no theme package is found, it shows the empty message instead.
 * Item clicks, long clicks and the back button each go to their own listener.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.calbevex.assistivetouch.adapter.AppPackageAdapter;
import com.calbevex.assistivetouch.providers.ThemeManager;
import com.calbevex.simpletools.common.BaseActivity;
import com.calbevex.simpletools.common.util.IntentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题列表界面Activity.
 * 
 * <p>显示已安装的皮肤包.</p>
 */
public class ThemeListActivity extends BaseActivity {

  private ListView listView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_theme_list);

    listView = (ListView) findViewById(R.id.lv_theme);
    listView.setOnItemClickListener(new ThemeItemClickListener(this));
    ThemeItemLongClickListener l = new ThemeItemLongClickListener(this);
    listView.setOnItemLongClickListener(l);
    findViewById(R.id.btn_navigation_back).setOnClickListener(new ThemeCloseClickListener(this));
  }

  @Override
  protected void onStart() {
    super.onStart();

    //加载皮肤
    ThemeManager.getInstance(getApplicationContext());
    Context c = getApplicationContext();
    // The scan runs in onStart, so a theme installed or removed while this screen was stopped
    // shows up on return.
    List<PackageInfo> pkgInfos = IntentFactory.getInstalledPackages(c);
    List<PackageInfo> matches = new ArrayList<PackageInfo>();
    for(PackageInfo pkgInfo : pkgInfos) {
      // contains rather than startsWith, so a package counts if the prefix appears anywhere in its
      // name.
      if(pkgInfo.packageName.contains("com.calbevex.assistivetouch.theme")) {
        matches.add(pkgInfo);
      }
    }

    if(matches.size() > 0) {
      try {
        // This app's own package is added only when at least one theme exists. It goes at index 0
        // and shifts each theme down by one.
        matches.add(0, getPackageManager().getPackageInfo(getPackageName(), 0));

        String currentTheme = ThemeManager.getThemePackage(getApplicationContext());
        int selected = -1;
        // The loop does not break, so the last matching index wins, and no match leaves -1.
        // Example: with themes A and B and B current, the list is [app, A, B] and selected is 2.
        for (int i = 0; i < matches.size(); i++) {
          if (currentTheme.equals(matches.get(i).packageName)) {
            selected = i;
          }
        }
        AppPackageAdapter appPackageAdapter = new AppPackageAdapter(matches);
        appPackageAdapter.setSelectedPosition(selected);
        listView.setAdapter(appPackageAdapter);
        listView.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_theme_null).setVisibility(View.GONE);

      } catch (NameNotFoundException e) {
        // If this app's own package info cannot be read, no adapter is set and the visibility of
        // the list and the empty message is left unchanged.
        e.printStackTrace();
      }
    } else {
      listView.setVisibility(View.GONE);
      findViewById(R.id.tv_theme_null).setVisibility(View.VISIBLE);
    }
  }

}
