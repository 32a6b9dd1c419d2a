/*
 * Feeds a ViewPager six full-size guide images, all built once in the constructor and then reused.
 * instantiateItem attaches the stored view for a position and returns that same view as its key.
 * isViewFromObject matches that key by identity, and destroyItem detaches the view.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

final class GuidePagerAdapter extends PagerAdapter {
	final GuideActivity activity;
	View guideImages[] = new View[6];

	public GuidePagerAdapter(GuideActivity guideActivity) {
		activity = guideActivity;
		ImageView iv;
		// Index i shows drawable guide_(i+1). The array size fixes getCount at 6, so adding a page
		// means growing both the array and the switch.
		for (int i = 0; i < guideImages.length; i++) {
			iv = new ImageView(activity.getApplicationContext());
			iv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			switch (i) {
			case 0:
				iv.setImageResource(R.drawable.guide_1);
				break;
			case 1:
				iv.setImageResource(R.drawable.guide_2);
				break;
			case 2:
				iv.setImageResource(R.drawable.guide_3);
				break;
			case 3:
				iv.setImageResource(R.drawable.guide_4);
				break;
			case 4:
				iv.setImageResource(R.drawable.guide_5);
				break;
			case 5:
				iv.setImageResource(R.drawable.guide_6);
				break;
			}

			guideImages[i] = iv;
		}
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(guideImages[position]);
	}

	@Override
	public final int getCount() {
		return guideImages.length;
	}

	@Override
	public final int getItemPosition(Object object) {
		// The inherited default reports every page as unchanged, so notifyDataSetChanged does not
		// rebuild existing pages.
		return super.getItemPosition(object);
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(guideImages[position]);
		return guideImages[position];
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
