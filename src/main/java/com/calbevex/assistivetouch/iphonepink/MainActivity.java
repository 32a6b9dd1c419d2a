/*
 * Main screen with a ViewPager driven by MainTabsAdapter and a row of tab views that select its
 * pages. onCreate asks AdChannelPrefs for the channel configuration, with a ChannelConfigHandler
 * as the reply target, and posts a delayed FadeOutRunnable. Tab setup and the open counter are
 * static helpers that take the activity as an argument. Any key press marks the activity for exit,
 * and onDestroy stops offers and, if marked, kills the package's background processes.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.calbevex.assistivetouch.adapter.MainTabsAdapter;
import com.calbevex.assistivetouch.providers.AdChannelPrefs;
import com.calbevex.assistivetouch.providers.OfferProviderFactory;
import com.calbevex.assistivetouch.providers.OfferSupportChecker;
import com.calbevex.assistivetouch.providers.SettingsHelper;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends FragmentActivity implements android.view.View.OnClickListener
{

    MainTabsAdapter pagerAdapter;
    /**
     * Filled by initTabs; the tab at index i selects pager page i, so the array order must match
     * the adapter's pages.
     */
    View tabViews[];
    ViewPager viewPager;
    Context context;
    private String logTag = "\u5E7F\u544A\u6A21\u5757";

    /**
     * Set by any key press in onKeyDown and read only in onDestroy.
     */
    private boolean exitRequested;
    private Handler handler;

    public MainActivity()
    {
        exitRequested = false;
        // Created in the constructor so it already exists when onCreate passes it to
        // fetchChannelConfig and posts to it.
        handler = new ChannelConfigHandler(this);
    }

    void selectTab(View view)
    {
        // Every slot is visited: the tab whose id matches is selected and the rest are cleared.
        // Clicking the view at index 2 selects it, clears 0 and 1, and smooth-scrolls the pager to
        // page 2.
        for(int i = 0; i < tabViews.length; i++)
        {
            View tabView = tabViews[i];
            if(tabView.getId() == view.getId())
            {
                tabView.setSelected(true);
                viewPager.setCurrentItem(i, true);
            } else
            {
                tabView.setSelected(false);
            }
        }

    }

    // Shows three tabs, or two with the middle one hidden when ads are turned off.
    static void initTabs(MainActivity activity)
    {
        activity.viewPager = (ViewPager)activity.findViewById(R.id.pager);
        activity.pagerAdapter = new MainTabsAdapter(activity.context, activity.getSupportFragmentManager());
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.viewPager.setOnPageChangeListener(new TabPageListener(activity));
        // The three-tab branch needs both checks to come out false; if offers are supported or the
        // special flag is on, control goes to the two-tab layout below.
        if(!OfferSupportChecker.isOfferSupported(activity.context))
        {
            AdChannelPrefs.getInstance(activity.context);
            if(!AdChannelPrefs.isSpecialEnabled())
            {
                activity.tabViews[0] = activity.findViewById(R.id.tab_control_panel);
                activity.tabViews[1] = activity.findViewById(R.id.tab_theme);
                activity.tabViews[2] = activity.findViewById(R.id.tab_settings);
                activity.tabViews[0].setOnClickListener(activity);
                activity.tabViews[1].setOnClickListener(activity);
                activity.tabViews[2].setOnClickListener(activity);
                // Starts on index 1, the theme tab, which also moves the pager to page 1; the
                // two-tab path instead opens on page 0.
                activity.selectTab(activity.tabViews[1]);
                return;
            }
        }
        activity.tabViews[0] = activity.findViewById(R.id.tab_control_panel);
        // In two-tab mode index 1 holds the third tab view, so page 1 belongs to tab_settings.
        activity.tabViews[1] = activity.findViewById(R.id.tab_settings);
        activity.tabViews[0].setOnClickListener(activity);
        activity.tabViews[1].setOnClickListener(activity);
        activity.findViewById(R.id.tab_theme).setVisibility(View.GONE);
        activity.selectTab(activity.tabViews[0]);
    }

    static void incrementOpenCount(MainActivity activity)
    {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        // A missing value counts as 0, so the first call stores 1 and each later call adds one.
        long count = 1L + sharedPreferences.getLong("open_count", 0L);
        sharedPreferences.edit().putLong("open_count", count).commit();
    }

    public void onClick(View view)
    {
        switch(view.getId())
        {
        default:
            break;

        case R.id.tab_control_panel:
            selectTab(view);
            break;
        case R.id.tab_theme:
            selectTab(view);
            break;
        case R.id.tab_settings:
            selectTab(view);
            break;
        }
    }

    protected void onCreate(Bundle bundle)
    {
        // Window features must be requested before any content is added, so this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        super.onCreate(bundle);
        setContentView(R.layout.layout_main);
        context = this;
        MobclickAgent.onActivityCreate();
        AdChannelPrefs.getInstance(this).fetchChannelConfig(this, handler);
        // Runs 3500 ms after creation on the same handler that receives the channel configuration.
        handler.postDelayed(new FadeOutRunnable(this), 3500L);
        SettingsHelper.getInstance();
        if(SettingsHelper.isAssistantTouchEnabled(context))
           startService(new Intent(context, EasyTouchService.class));
    }

    protected void onDestroy()
    {
        super.onDestroy();
        Log.i(logTag, "\u91CA\u653E");
        // Runs on every destroy, including ones caused by configuration changes that recreate the
        // activity.
        OfferProviderFactory.createProvider(this).stopOffers(this);
        if(exitRequested)
            ((ActivityManager)getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(getPackageName());
    }

    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Any key sets the flag, not only back, and the event still goes on to the default
        // handling.
        exitRequested = true;
        return super.onKeyDown(i, keyevent);
    }

    protected void onResume()
    {
        super.onResume();

    }
}
