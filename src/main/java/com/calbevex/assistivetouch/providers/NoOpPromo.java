/*
 * Implements every OfferProvider method with an empty body, so the offer lifecycle can be called
 * with no effect. initOffers posts no message, so a handler waiting for the points message
 * receives none.
 */
package com.calbevex.assistivetouch.providers;

import android.content.Context;
import android.os.Handler;

public final class NoOpPromo implements OfferProvider {
    @Override
    public final void initWithPoints(int i, Context context, Handler handler) {
    }

    @Override
    public final void openOffers(Context context) {
    }

    @Override
    public final void initOffers(Context context, Handler handler) {
    }

    @Override
    public final void resumeOffers(Context context) {
    }

    @Override
    public final void startOffers(Context context) {
    }

    @Override
    public final void pauseOffers(Context context) {
    }

    @Override
    public final void stopOffers(Context context) {
    }
}
