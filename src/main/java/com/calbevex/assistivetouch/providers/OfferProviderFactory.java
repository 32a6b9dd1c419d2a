/*
 * Builds the provider lazily on the first createProvider call and returns that same object on
 * later calls. The channel is read only when the cached field is null.
 */
package com.calbevex.assistivetouch.providers;

import android.content.Context;

/**
 * Keeps one provider for the stored ad channel until reset: "waps" gives WapsAdService, "dianjin"
 * DianjinPromo, any other channel NoOpPromo.
 */
public final class OfferProviderFactory {
    private static OfferProvider provider;

    public static OfferProvider createProvider(Context context) {
        if (provider == null) {
            AdChannelPrefs.getInstance(context);
            // The literal comes first, so a null channel simply fails the test.
            if ("waps".equals(AdChannelPrefs.getAdChannel())) {
                provider = new WapsAdService();
            } else if ("dianjin".equals(AdChannelPrefs.getAdChannel())) {
                provider = new DianjinPromo();
            } else {
                // An unknown or missing channel falls back to NoOpPromo, so createProvider never
                // returns null.
                provider = new NoOpPromo();
            }
        }
        return provider;
    }

    /** The next createProvider reads the ad channel again. */
    public static void reset() {
        provider = null;
    }
}
