/*
 * Reads the main ad switch through AdChannelPrefs, after giving it the context, and returns the
 * negation.
 */
package com.calbevex.assistivetouch.providers;

import android.content.Context;

/**
 * True when the online main ad switch (umeng_button) is off, so the app runs without the offer
 * wall and the Theme tab; the special channel still shows ads then.
 */
public final class OfferSupportChecker {
    public static boolean isOfferSupported(Context context) {
        AdChannelPrefs.getInstance(context);
        return !AdChannelPrefs.isAdAllEnabled();
    }
}
