/*
 * Keeps MainActivity's tab highlight in step with the pager. Each selected page selects the tab
 * view at the same index, and scroll events are ignored.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class TabPageListener implements OnPageChangeListener {
	final MainActivity activity;

	TabPageListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int pos) {
		// pos indexes tabViews directly, so the pager's page count must not exceed its length.
		activity.selectTab(activity.tabViews[pos]);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
}
