/*
 * Builds paired slide-and-fade animation sets for moving a view in from the right or out to the
 * left; every call creates a new set with its own child animations.
 */
package com.norvania.dianjinweb.core;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public final class Animations{
	public static AnimationSet slideInFromRight(){
		AnimationSet set=new AnimationSet(false);
		// Starts one full parent width to the right (1.0 relative to parent) and ends at the
		// view's own position, with Y unchanged. The set is built with false so each child keeps
		// its own interpolator, and both children last 2000 ms so the slide and the fade finish
		// together.
		TranslateAnimation slide=new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		slide.setDuration(2000);
		AlphaAnimation alpha=new AlphaAnimation(0, 1);
		alpha.setDuration(2000);
		set.addAnimation(slide);
		set.addAnimation(alpha);
		return set;
	}

	public static AnimationSet slideOutToLeft(){
		AnimationSet set=new AnimationSet(false);
		// Mirror of the slide-in: it starts at the view's own position and ends one parent width
		// to the left while alpha falls from 1 to 0.
		TranslateAnimation slide=new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		slide.setDuration(2000);
		AlphaAnimation alpha=new AlphaAnimation(1, 0);
		alpha.setDuration(2000);
		set.addAnimation(slide);
		set.addAnimation(alpha);
		return set;
	}
}
