/*
 * Handles offer-point messages on ThemeFragment's handler. Code 10 sets the points from the
 * bundle, and -10 marks a failure with -1 and an error text. Code 11 updates the points when
 * present and then starts the offers again. Any other code is ignored.
 */
package com.calbevex.assistivetouch.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.assistivetouch.providers.OfferProviderFactory;
import com.calbevex.simpletools.common.util.Logger;

final class ThemeHandler extends Handler {

	final ThemeFragment themeFragment;
	ThemeHandler(ThemeFragment themeFragment) {
		this.themeFragment=themeFragment;
	}

	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {
		case 10: {
			Bundle bundle = msg.getData();

			// Read through Number so any numeric extra type works. This case expects the key to be
			// present, while case 11 checks for a missing value.
			int points = ((Number) bundle.get("points")).intValue();

			themeFragment.points = points;
			themeFragment.pointsText.setText(String.valueOf(themeFragment.points));
			Logger.log("points="+points);
			break;
		}
		case -10: {
			themeFragment.points = -1;
			themeFragment.pointsText.setText(R.string.error_load_point);
			break;
		}
		case 11: {
			Bundle bundle = msg.getData();
			Object pointsObj = bundle.get("points");
			if (pointsObj != null) {
				int points = ((Number) pointsObj).intValue();
				themeFragment.points = points;
				themeFragment.pointsText.setText(String.valueOf(themeFragment.points));
			}
			Logger.log("points="+themeFragment.points);
			// This handler is passed to the provider again as the target for its messages.
			OfferProviderFactory.createProvider(themeFragment.context).initOffers(themeFragment.context, themeFragment.handler);
			break;
		}
		}
	}
}
