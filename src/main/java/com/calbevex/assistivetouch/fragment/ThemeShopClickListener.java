/*
 * Click handler that builds an offer provider for the theme fragment's context through
 * OfferProviderFactory on every click, then calls resumeOffers on it with that same context.
 */
package com.calbevex.assistivetouch.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.calbevex.assistivetouch.providers.OfferProvider;
import com.calbevex.assistivetouch.providers.OfferProviderFactory;

final class ThemeShopClickListener implements View.OnClickListener {

    final ThemeFragment themeFragment;

    ThemeShopClickListener(ThemeFragment themefragment) {
        super();
        themeFragment = themefragment;
    }

    @Override
    public final void onClick(View view) {
        OfferProvider provider = OfferProviderFactory.createProvider(themeFragment.context);
        Context context = themeFragment.context;
        Handler handler = themeFragment.handler;
        provider.resumeOffers(context);
    }
}
