/*
 * Takes the favourites page through the life of one slot. An empty slot opens AppChooseActivity,
 * and picking an app saves its package under favor_1 while the chooser's broadcast redraws the
 * page. A tap then closes the panel and launches that app once, and a long press empties the slot
 * again. A launcher activity for com.example.notes is registered first so the chooser has that app
 * to list.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.calbevex.assistivetouch.iphonepink.PanelSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouritesPageTest {

    private static final String NOTES = "com.example.notes";

    @Test
    public void emptySlotChoosesAnAppWhichTheNextTapLaunchesOnceAndLongPressClears() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName notes = new ComponentName(NOTES, NOTES + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(notes);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(notes, launcher);
        SharedPreferences config = app.getSharedPreferences("config", 0);
        EasyTouchService service = startService();

        openPage(service, 2);
        assertEquals(View.VISIBLE, service.panelView.findViewById(R.id.lay_favor).getVisibility());
        service.panelView.findViewById(R.id.btn_app_1).performClick();
        idle(1000);
        Intent choose = shadowOf(app).getNextStartedActivity();
        assertEquals(AppChooseActivity.class.getName(), choose.getComponent().getClassName());
        AppChooseActivity chooser = Robolectric.buildActivity(AppChooseActivity.class, choose).setup().get();
        GridView grid = (GridView) chooser.findViewById(R.id.gv_app);
        // The grid gets its adapter later, so the loop sleeps and drains the main looper for up to
        // 200 rounds of 10 ms, about 2 s.
        for (int i = 0; i < 200 && grid.getAdapter() == null; i++) {
            Thread.sleep(10);
            idle(0);
        }
        int row = 0;
        // Finds the row by the registered package name instead of assuming its position in the
        // grid.
        while (!NOTES.equals(((ApplicationInfo) grid.getAdapter().getItem(row)).packageName)) {
            row++;
        }
        grid.performItemClick(grid.getAdapter().getView(row, null, grid), row, row);
        assertTrue(chooser.isFinishing());
        assertEquals(NOTES, config.getString("favor_1", ""));

        // The chooser's broadcast reopens the favourites page with the app in slot 1.
        idle(1000);
        ImageView slot = (ImageView) service.panelView.findViewById(R.id.btn_app_1);
        assertTrue(windows().contains(service.panelView));
        assertNotNull(slot.getDrawable());

        // The app starts once, after the panel has collapsed.
        slot.performClick();
        // Runs main-looper tasks one at a time and stops at the first started activity, so the
        // window check below sees the moment of the launch, when the panel is already gone.
        while (shadowOf(app).peekNextStartedActivity() == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse(windows().contains(service.panelView));
        idle(1000);
        assertEquals(NOTES, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // A second null read proves the tap started the app exactly once.
        assertNull(shadowOf(app).getNextStartedActivity());

        openPage(service, 2);
        assertTrue(slot.performLongClick());
        // The long press stores an empty string instead of removing the key, so the null default
        // is not what comes back.
        assertEquals("", config.getString("favor_1", null));
        assertNull(slot.getDrawable());
        slot.performClick();
        idle(1000);
        assertEquals(AppChooseActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
