/*
 * Hides the recent-apps overlay when the back key reaches the view.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener
	implements View.OnKeyListener
{
    final RecentAppsPanel panel;

    BackKeyListener(RecentAppsPanel recentappspanel)
    {
        panel = recentappspanel;
    }

	@Override
    public final boolean onKey(View view, int i, KeyEvent keyevent)
    {
        // Both the down and the up event of one back press match, so hideOverlay can run twice per
        // press.
        if(KeyEvent.KEYCODE_BACK == i)
            panel.hideOverlay();
        // Returning false leaves the key event unconsumed, so other handlers still receive it.
        return false;
    }
}
