/*
 * Helpers that start the floating-button service the app asked for and act on its windows the way
 * a user would. Tests call startService first. Later steps find the button among the windows that
 * Robolectric's window manager recorded, tap it, and advance the main-looper clock so that delayed
 * handlers fire.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calbevex.assistivetouch.model.ControlItem;
import com.calbevex.assistivetouch.ui.FloatImageButton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Steps a user takes on the floating button and its panel, from the service the app starts. */
final class PanelSteps {

    static EasyTouchService startService() throws InterruptedException {
        // Takes and removes the service start the application recorded, so it can be used once; a
        // test that already consumed it gets null here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        EasyTouchService service = Robolectric.buildService(EasyTouchService.class, intent).create()
                .startCommand(0, 1).get();
        // InitPanelsThread fills the settings, brightness and favourites pages.
        for (int i = 0; i < 200 && !service.pages.containsKey(R.id.lay_favor); i++) {
            // Polls on the test thread for up to 200 × 10 ms, about two seconds, while the
            // background thread fills the pages; if the favourites page never appears, the loop
            // just ends and the caller carries on without failing.
            Thread.sleep(10);
        }
        // Runs the main-looper work that is due now, such as what the background thread posted,
        // without advancing the clock.
        idle(0);
        return service;
    }

    static void idle(long ms) {
        // Delayed main-looper messages run only when the clock is advanced here; idle(0) runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Every window the app has added. */
    static List<View> windows() {
        // The list is Robolectric's record of views added through the window manager and not
        // removed, so membership tells whether a window is still shown.
        return ((ShadowWindowManagerImpl) Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** A single tap on the floating button, confirmed once the double-tap time has passed. */
    static void tapFloatButton(EasyTouchService service) {
        // Every floating button found gets the tap, so two added buttons would each be tapped.
        for (View v : windows()) {
            if (v instanceof FloatImageButton) {
                long t = SystemClock.uptimeMillis();
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
            }
        }
        // A full second passes after the up, which is longer than the wait before the tap counts
        // as a single tap.
        idle(1000);
    }

    /** Opens the panel and taps the main-page item of the given type (3 settings, 2 favourites). */
    static void openPage(EasyTouchService service, int itemType) {
        tapFloatButton(service);
        // findItem returns null when no item of that type is on the panel, and the test then ends
        // with a NullPointerException here.
        findItem(service.panelView, itemType).performClick();
        idle(1000);
    }

    private static View findItem(View root, int type) {
        // Searches depth first in child order and returns the first view whose tag is a
        // ControlItem of that type; tags of other classes are skipped.
        if (root.getTag() instanceof ControlItem && ((ControlItem) root.getTag()).type == type) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findItem(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
