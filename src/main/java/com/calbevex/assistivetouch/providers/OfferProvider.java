/*
 * Common interface for the ad-channel implementations chosen by OfferProviderFactory. Callers
 * open, show and close the offer service through it, and point results come back as messages on
 * the handler they pass in.
 */
package com.calbevex.assistivetouch.providers;

import android.content.Context;
import android.os.Handler;

/**
 * An offer wall that earns the points themes cost. Balance replies reach the handler as what 10
 * (with "points"), spend replies as what 11; failures as -10 and -11.
 */
public interface OfferProvider {
    /** Spends the given points. */
    void initWithPoints(int points, Context context, Handler handler);

    /** Connects to the offer service. */
    void openOffers(Context context);

    /** Queries the points balance. */
    void initOffers(Context context, Handler handler);

    /** Shows the offer wall. */
    void resumeOffers(Context context);

    /** Shows the pop-up ad. */
    void startOffers(Context context);

    void pauseOffers(Context context);

    /** Disconnects from the offer service. */
    void stopOffers(Context context);
}
