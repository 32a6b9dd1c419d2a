/*
 * Checks what the application does when it starts. On the first start it seeds the item layouts of
 * both panels and starts EasyTouchService, whose creation adds exactly one floating button window.
 * On a later start it keeps items the user saved, and it starts no service when the touch flag in
 * the "config" preferences is off. The helper types reads a panel back through PanelConfig, so
 * both tests compare layouts by item type alone.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.calbevex.assistivetouch.model.ControlItem;
import com.calbevex.assistivetouch.providers.PanelConfig;
import com.calbevex.assistivetouch.ui.FloatImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Returns one panel's item types in the order loadPanelItems gives them; because the second
     * test saves order 1, index 1 is the slot it changed.
     */
    private static int[] types(Context context, int panel) {
        ArrayList<ControlItem> items = PanelConfig.loadPanelItems(context, panel);
        int[] types = new int[items.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = items.get(i).type;
        }
        return types;
    }

    @Test
    public void firstStartSeedsPanelsAndShowsFloatingButton() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The unqualified Application is this package's class, so the check proves the runtime
        // built the application class whose start the tests observe.
        assertTrue(app instanceof Application);
        assertEquals("[0, 4, 0, 3, 0, 1, 0, 2, 0]", Arrays.toString(types(app, 0)));
        assertEquals("[0, 10, 0, 8, 0, 11, 0, 7, 6]", Arrays.toString(types(app, 1)));

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(EasyTouchService.class.getName(), started.getComponent().getClassName());
        EasyTouchService service = Robolectric.buildService(EasyTouchService.class, started).create().get();
        WindowManager windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        int buttons = 0;
        for (View view : views) {
            if (view instanceof FloatImageButton) {
                buttons++;
            }
        }
        assertEquals(1, buttons);
    }

    @Test
    public void secondStartKeepsUserChangesAndHonoursDisabledTouch() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        // The user puts type 5 in panel 0's first slot and turns assistive touch off.
        ControlItem changed = new ControlItem();
        changed.order = 1;
        changed.type = 5;
        PanelConfig.savePanelItem(app, 0, changed);
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("assistant_touch_enable", false).commit();
        // The first start has already queued a service intent; clearing it lets the null check
        // below see only what the second onCreate starts.
        shadowApp.clearStartedServices();

        app.onCreate();

        assertEquals(5, types(app, 0)[1]);
        // Panel 1 still holds the value seeded on the first start, so the second start did not
        // overwrite the panel the user left alone.
        assertEquals(8, types(app, 1)[3]);
        assertNull(shadowApp.getNextStartedService());
    }
}
