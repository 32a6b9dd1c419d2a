/*
 * Ties a banner's refresh loop and its configuration receiver to window attachment. Attaching
 * registers the receiver and sends message 1001 to a handler on the main looper; detaching drops
 * pending 1001 messages and unregisters. Subclasses supply refresh.
 */
package com.norvania.dianjinweb.banner;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.norvania.dianjinweb.core.BannerHandler;

/**
 * A banner that reloads its content every refreshInterval ms while attached to a window, and
 * lays itself out again when the screen's configuration changes.
 */
public abstract class BaseBanner extends FrameLayout {
    /**
     * In milliseconds; 30000 is 30 seconds.
     */
    public long refreshInterval = 30000;
    /**
     * Bound to the main looper, so its messages run on the UI thread, where views may be touched.
     */
    private final Handler handler = new BannerHandler(this, Looper.getMainLooper());
    private final BannerReceiver receiver = new BannerReceiver(this);

    public BaseBanner(Context context) {
        super(context);
    }

    /**
     * Static accessor that lets code outside this class reach the private handler.
     */
    public static Handler getHandler(BaseBanner banner) {
        return banner.handler;
    }

    /** Loads the banner's content. */
    public abstract void refresh();

    /** A configuration change: children sized to the screen follow its new width. */
    public void handleBroadcast() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BannerView) {
                ((BannerView) getChildAt(i)).relayout();
            } else if (getChildAt(i) instanceof BannerTipView) {
                ((BannerTipView) getChildAt(i)).relayout();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
        handler.sendEmptyMessage(1001);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing pending messages first keeps a refresh from running on a detached banner.
        handler.removeMessages(1001);
        // Each attach registers once and each detach unregisters once; unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }
}
