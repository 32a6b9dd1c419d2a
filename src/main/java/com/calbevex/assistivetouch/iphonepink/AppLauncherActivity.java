/*
 * Grid of launchable apps with a search box, styled through ThemeManager backgrounds, images and
 * selector. The app list is not built in onCreate. Instead, onStart loads it on a background
 * AppLauncherLoadThread whenever needsRefresh is set. That flag is set at construction and again
 * when the menu item opens AppLauncherChooseActivity, so coming back from that screen reloads the
 * grid. Search, click and long-click behaviour live in separate listener classes bound to this
 * activity.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.calbevex.assistivetouch.providers.ThemeManager;
import com.calbevex.simpletools.common.BaseActivity;
import com.calbevex.simpletools.common.util.NetworkUtil;

public class AppLauncherActivity extends BaseActivity {

    /**
     * True until the first onStart and again after the menu item is chosen; cleared right before
     * each load so one request triggers exactly one load.
     */
    private boolean needsRefresh;
    private EditText searchEditText;
    GridView gridView;

    public AppLauncherActivity() {
        super();
        needsRefresh = true;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_app_launcher);
        gridView = (GridView) findViewById(R.id.gv_app);
        searchEditText = (EditText) findViewById(R.id.et_search_app);
        searchEditText.addTextChangedListener(new AppSearchWatcher(this));
        gridView.setOnItemClickListener(new AppLauncherClickListener(this));
        gridView.setLongClickable(true);
        gridView.setOnItemLongClickListener(new AppLauncherLongClickListener(this));
        ThemeManager.applyBackground(this, findViewById(R.id.lay), "bg_app_launcher");
        ThemeManager.applyBackground(this, findViewById(R.id.et_search_app), "selector_et_app_search");
        ThemeManager.applyImage(this, (ImageView) findViewById(R.id.ic_app_search), "ic_app_search");
        gridView.setSelector(ThemeManager.getInstance(this).getDrawable(getApplicationContext(), "selector_grid_item_app_launcher"));
        // The hint toast keeps appearing on each creation until AppLauncherChooseActivity stores
        // open_app_launcher_choose_activity as true.
        if (!NetworkUtil.getBoolean(this, "open_app_launcher_choose_activity", false))
            Toast.makeText(this, R.string.tips_open_app_launcher_choose, Toast.LENGTH_SHORT).show();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(1, 1, 1, getString(R.string.menu_hide_app)).setIcon(R.drawable.ic_hide_app);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuitem) {
        switch (menuitem.getItemId()) {
            default:
                break;

            case 1:
                // Set before leaving so the next onStart, after the choose screen closes, rebuilds
                // the grid.
                needsRefresh = true;
                startActivity(new Intent(getApplicationContext(), AppLauncherChooseActivity.class));
                break;
        }
        return true;
    }

    protected void onStart() {
        super.onStart();
        if (needsRefresh) {
            needsRefresh = false;
            findViewById(R.id.progress).setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the grid's layout space while the progress view
            // shows during loading.
            gridView.setVisibility(View.INVISIBLE);
            (new AppLauncherLoadThread(this)).start();
        }
    }
}
