/*
 * Decides the tabs of the main screen. There are three tabs (control panel, theme, settings) when
 * offers are not supported and the special ad-channel flag is off, and two tabs (control panel,
 * settings) otherwise. getCount and getItem each recompute the same condition, so the tab layout
 * follows whatever the two checks return when the pager calls them.
 */
package com.calbevex.assistivetouch.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calbevex.assistivetouch.fragment.ControlPanelFragment;
import com.calbevex.assistivetouch.fragment.SettingsFragment;
import com.calbevex.assistivetouch.fragment.ThemeFragment;
import com.calbevex.assistivetouch.providers.AdChannelPrefs;
import com.calbevex.assistivetouch.providers.OfferSupportChecker;

public class MainTabsAdapter extends FragmentPagerAdapter{

	private Context context;



    public MainTabsAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.context = context;
	}

	@Override
	public int getCount() {
		// Despite its name, isSupportOffers is true only when offers are not supported and the
		// special flag is off.
		boolean isSupportOffers = (!OfferSupportChecker.isOfferSupported(context)) && (!AdChannelPrefs.getInstance(context).isSpecialEnabled());
		if (isSupportOffers) {
			return 3;
		} else {
			return 2;
		}
    }

    @Override
    public Fragment getItem(int position) {

    	boolean isSupportOffers = (!OfferSupportChecker.isOfferSupported(context)) && (!AdChannelPrefs.getInstance(context).isSpecialEnabled());
    	if (isSupportOffers) {
    		 switch (position) {
    	        case 0:
    	            return new ControlPanelFragment();
    	        case 1:
    	            return new ThemeFragment();
    	        case 2:
    	        	return new SettingsFragment();
    	        }
    	} else {
    		 // In the two-tab case, any position other than 0 or 1 yields null.
    		 switch (position) {
    	        case 0:
    	            return new ControlPanelFragment();
    	        case 1:
    	            return new SettingsFragment();
    	        default:
    	        	return null;
    	        }
    	}
		// Reached only in the three-tab case, for a position outside 0 to 2.
		return new ControlPanelFragment();
    }

}
