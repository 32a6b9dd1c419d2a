/*
 * Implements OfferProvider over an AppConnect instance that openOffers creates and stores in
 * connect. Every later method except initWithPoints checks connect for null and does nothing
 * without it, so openOffers must run first; pauseOffers is empty.
 */
package com.calbevex.assistivetouch.providers;

import android.content.Context;
import android.os.Handler;

import com.calbevex.simpletools.common.util.Logger;

import cn.waps.AppConnect;

public final class WapsAdService implements OfferProvider {
	public AppConnect connect;
	private static String tag = "万普广告模块";

	@Override
	public final void initWithPoints(int points, Context context, Handler handler) {
		this.connect.spendPoints(points, new PointsSpendListener(this, handler));
	}

	@Override
	public final void openOffers(Context context) {
		this.connect = AppConnect.getInstance(context);
		
		this.connect.initPopAd(context);
		
		AdChannelPrefs adChannelPrefs = AdChannelPrefs.getInstance(context);
		// Opening offers clears the special flag, which makes ControlPanelFragment.onStart skip
		// offers whenever support is reported.
		adChannelPrefs.setSpecialEnabled(false);
	}

	@Override
	public final void initOffers(Context context, Handler handler) {
		if (this.connect != null)
			this.connect.getPoints(new PointsQueryListener(this, handler));
	}

	@Override
	public final void pauseOffers(Context context) {
	}

	@Override
	public final void resumeOffers(Context context) {
		if (this.connect != null)
			this.connect.showAppOffers(context);
	}

	@Override
	public final void startOffers(Context context) {
		if (this.connect != null) {
			Logger.log(tag + "调用插屏广告");
			if (this.connect.hasPopAd(context))
				this.connect.showPopAd(context);
		}
	}

	@Override
	public final void stopOffers(Context context) {
		if (this.connect != null)
			this.connect.close();
	}
}
