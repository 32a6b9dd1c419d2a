/*
 * Checks two gestures on the list of installed themes. A long press on a theme row only starts the
 * system's uninstall screen for that package and leaves the chosen theme alone. A plain tap on the
 * same row makes that package the chosen theme.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;

import com.calbevex.assistivetouch.providers.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.calbevex.assistivetouch.iphonepink.PanelSteps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "My themes": the installed theme packages, with this app's own first. */
@RunWith(RobolectricTestRunner.class)
public class ThemeListTest {

    @Test
    public void longPressOnlyAsksToUninstallAndATapApplies() {
        Application app = RuntimeEnvironment.getApplication();
        // A PackageInfo with a matching ApplicationInfo is enough for the shadow package manager
        // to report the package as installed.
        PackageInfo theme = new PackageInfo();
        theme.packageName = "com.calbevex.assistivetouch.theme.blue";
        theme.applicationInfo = new ApplicationInfo();
        theme.applicationInfo.packageName = theme.packageName;
        shadowOf(app.getPackageManager()).installPackage(theme);
        ThemeListActivity activity = Robolectric.buildActivity(ThemeListActivity.class).setup().get();
        idle(0);
        ListView list = (ListView) activity.findViewById(R.id.lv_theme);
        // Two rows: the app's own package first, then the one installed above, so row 1 is the
        // installed theme.
        assertEquals(2, list.getCount());
        View row = list.getChildAt(1);

        // Consumed, so lifting the finger does not also count as a tap.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 1));
        // Pops the intent the long press fired; it carries the package as a "package:" URI.
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + theme.packageName, uninstall.getDataString());
        // The chosen theme is still the app's own package, so the long press changed nothing.
        assertEquals(app.getPackageName(), ThemeManager.getThemePackage(app));

        // A tap on the same row, position 1, selects the installed theme package.
        list.performItemClick(row, 1, 1);
        assertEquals(theme.packageName, ThemeManager.getThemePackage(app));
    }
}
