/*
 * Tests the control-panel tab that MainActivity's pager shows first. openTab starts the launcher
 * activity and finds the tab fragment by its pager tag. choose then walks a full round trip: tap a
 * slot, run the chooser activity that the tap started, pick a list row, and bring MainActivity
 * back to the foreground. Each test checks both the value stored through PanelConfig or
 * SettingsHelper and the text or icon the tab shows for the slot after resuming.
 */
package com.calbevex.assistivetouch.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.calbevex.assistivetouch.iphonepink.MainActivity;
import com.calbevex.assistivetouch.iphonepink.MainPanelChooseActivity;
import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.assistivetouch.iphonepink.SettingsPanelChooseActivity;
import com.calbevex.assistivetouch.model.ControlItem;
import com.calbevex.assistivetouch.model.SettingItem;
import com.calbevex.assistivetouch.providers.PanelConfig;
import com.calbevex.assistivetouch.providers.SettingsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The control-panel tab: panel and setting slots, their choosers, and what the tab shows on return. */
@RunWith(RobolectricTestRunner.class)
public class ControlPanelTabTest {
    private Context app;
    private ActivityController<MainActivity> main;
    private ControlPanelFragment tab;

    /** The launcher activity as the app starts it, idled until the online config has built the pager. */
    @Before
    public void openTab() {
        app = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager, so the test starts whatever activity the
        // manifest declares as the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        main = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // The pager is built only after the online config answers, so the looper is idled before
        // the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // fragments, so this finds the fragment at position 0.
        tab = (ControlPanelFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        assertNotNull(tab);
    }

    private TextView slot(String name) {
        // The view id is resolved from its resource name at run time, so a test can name a slot
        // such as "btn_main_panel_4" directly.
        return (TextView) tab.getView().findViewById(
                app.getResources().getIdentifier(name, "id", app.getPackageName()));
    }

    /** Taps the slot, picks the row in the chooser the tab starts, then returns to the tab. */
    private void choose(TextView slot, Class<? extends Activity> chooser, int listId, int row) {
        slot.performClick();
        // The tap must have started exactly the expected chooser.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(chooser.getName(), intent.getComponent().getClassName());
        // MainActivity is paused and stopped, then restarted and resumed below, as when the user
        // leaves and returns. The resume lets the tab reread the stored slots.
        main.pause().stop();
        Activity activity = Robolectric.buildActivity(chooser, intent).setup().get();
        ListView list = (ListView) activity.findViewById(listId);
        // The click passes the row's view, position and item id, as a real tap does. The chooser
        // must store the choice and finish itself.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getItemIdAtPosition(row));
        assertTrue(activity.isFinishing());
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choosingAPanelItemStoresItAndTheTabShowsIt() {
        choose(slot("btn_main_panel_4"), MainPanelChooseActivity.class, R.id.lv_main_panel_item, 6);
        // Slot 4 of panel 0 now holds type 6.
        assertEquals(6, PanelConfig.loadPanelItems(app, 0).get(4).type);
        assertEquals(ControlItem.getTitle(app, 6), slot("btn_main_panel_4").getText().toString());
        // The icon is the top compound drawable, at index 1 of the array, and it must come from
        // the clean-memory selector.
        assertEquals(R.drawable.selector_ic_clean_memory,
                shadowOf(slot("btn_main_panel_4").getCompoundDrawables()[1]).getCreatedFromResId());
    }

    @Test
    public void secondPanelSlotStoresUnderPanelOneAtTheTappedOrder() {
        assertEquals(ControlItem.getTitle(app, 10), slot("btn_second_panel_1").getText().toString());
        choose(slot("btn_second_panel_2"), MainPanelChooseActivity.class, R.id.lv_main_panel_item, 9);
        // A slot on the second panel is stored in panel 1 at the tapped position. The same
        // position in panel 0 keeps type 0, and the neighbouring slot keeps its title.
        assertEquals(9, PanelConfig.loadPanelItems(app, 1).get(2).type);
        assertEquals(0, PanelConfig.loadPanelItems(app, 0).get(2).type);
        assertEquals(ControlItem.getTitle(app, 9), slot("btn_second_panel_2").getText().toString());
        assertEquals(ControlItem.getTitle(app, 10), slot("btn_second_panel_1").getText().toString());
    }

    @Test
    public void choosingTheEmptyRowClearsAFilledSlot() {
        // Slot 1 starts with type 4. Row 0 of the chooser is the empty item, which stores type 0
        // and shows R.string.none.
        assertEquals(ControlItem.getTitle(app, 4), slot("btn_main_panel_1").getText().toString());
        choose(slot("btn_main_panel_1"), MainPanelChooseActivity.class, R.id.lv_main_panel_item, 0);
        assertEquals(0, PanelConfig.loadPanelItems(app, 0).get(1).type);
        assertEquals(app.getString(R.string.none), slot("btn_main_panel_1").getText().toString());
    }

    @Test
    public void settingSlotValueIsTheOneReadersRead() {
        assertEquals(app.getString(R.string.flashlight), slot("btn_setting_3").getText().toString());
        // Row 8 of the chooser is value 9, the airplane-mode toggle.
        choose(slot("btn_setting_3"), SettingsPanelChooseActivity.class, R.id.lv_setting, 8);
        // The stored setting items are numbered from 1 in "slot", so list index 2 is slot 3. Only
        // that item changes, and index 3 keeps value 4.
        SettingItem item = (SettingItem) SettingsHelper.loadSettingItems(app).get(2);
        assertEquals(3, item.slot);
        assertEquals(9, item.value);
        assertEquals(4, ((SettingItem) SettingsHelper.loadSettingItems(app).get(3)).value);
        assertEquals(app.getString(R.string.airplane_mode), slot("btn_setting_3").getText().toString());
    }
}
