package com.calbevex.assistivetouch.iphonepink;

import android.view.animation.AlphaAnimation;

final class FadeOutRunnable implements Runnable {
	final MainActivity activity;

	FadeOutRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Fades lay_cover from opaque to transparent over one second. setFillAfter keeps it
		// transparent until the listener hides it.
		AlphaAnimation animation = new AlphaAnimation(1, 0);
		animation.setFillAfter(true);
		animation.setDuration(1000L);
		animation.setAnimationListener(new FadeOutAnimationListener(this));
		activity.findViewById(R.id.lay_cover).startAnimation(animation);
	}
}
