/*
 * Completes MainActivity's start-up once its channel configuration is known. Messages 22 and 23
 * open the offer provider and choose the tab count from the offer and special-channel settings.
 * Message 24 goes straight to two tabs. Each of these cases then counts one more open and builds
 * the tabs, and any other message code does nothing.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calbevex.assistivetouch.providers.AdChannelPrefs;
import com.calbevex.assistivetouch.providers.OfferProviderFactory;
import com.calbevex.assistivetouch.providers.OfferSupportChecker;

final class ChannelConfigHandler extends Handler {
	/**
	 * Supplies the context, the tabViews array and the target of the static helpers used in every
	 * case.
	 */
	final MainActivity activity;

	ChannelConfigHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Each case sizes tabViews before incrementOpenCount and initTabs run. There are three
		// pages only when offers are unsupported and the special channel is off; otherwise there
		// are two.
		switch (msg.what) {
		case 22:
			// Only message 22 resets the factory before creating the provider.
			OfferProviderFactory.reset();
			OfferProviderFactory.createProvider(activity.context).openOffers(
					activity.context);
			if (!OfferSupportChecker.isOfferSupported(activity.context)) {
				if (!AdChannelPrefs.getInstance(activity.context)
						.isSpecialEnabled()) {
					activity.tabViews = new View[3];
				} else {
					activity.tabViews = new View[2];
				}
			} else {
				activity.tabViews = new View[2];
			}
			MainActivity.incrementOpenCount(activity);
			MainActivity.initTabs(activity);
			break;
		case 23:
			// Without a reset, this reuses whatever provider is already cached, so a channel
			// stored since the last reset is not picked up.
			OfferProviderFactory.createProvider(activity.context).openOffers(
					activity.context);
			if (!OfferSupportChecker.isOfferSupported(activity.context)) {
				if (!AdChannelPrefs.getInstance(activity.context)
						.isSpecialEnabled()) {
					activity.tabViews = new View[3];
				} else {
					activity.tabViews = new View[2];
				}
			} else {
				activity.tabViews = new View[2];
			}
			MainActivity.incrementOpenCount(activity);
			MainActivity.initTabs(activity);
			break;
		case 24:
			// Message 24 skips the offer provider and always uses two pages.
			activity.tabViews = new View[2];
			MainActivity.incrementOpenCount(activity);
			MainActivity.initTabs(activity);
			break;
		}
	}
}
