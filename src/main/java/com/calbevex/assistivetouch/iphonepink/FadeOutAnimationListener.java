/*
 * Ends the one-second cover fade started by FadeOutRunnable. When the animation finishes,
 * lay_cover in the runnable's activity is set GONE, so it no longer takes layout space or touches.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class FadeOutAnimationListener implements AnimationListener {
	final FadeOutRunnable fadeRunnable;

	FadeOutAnimationListener(FadeOutRunnable fadeRunnable) {
		this.fadeRunnable = fadeRunnable;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		fadeRunnable.activity.findViewById(R.id.lay_cover).setVisibility(
				View.GONE);
	}
}
