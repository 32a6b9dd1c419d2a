/*
 * Draws a horizontal progress bar: a stretched background image with a fill image on top whose
 * width is the progress fraction of the view's measured width. setProgress clamps the value and
 * then works out the fill again. On the thread that created the view it does this directly; on any
 * other thread it posts a ProgressUpdater through the hosting Activity, so the context must be an
 * Activity for such calls. onMeasure repeats the calculation whenever the width becomes known or
 * changes.
 */
package com.norvania.dianjinweb.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norvania.dianjinweb.core.ProgressUpdater;

public final class DownloadProgressView extends FrameLayout {

	private ImageView backgroundView;
	private ImageView fillView;
	
	private int maxProgress = 100;
	private float progress;
	
	private int measuredWidth;
	
	// 创建控件时所在线程的ID
	private long threadId = Thread.currentThread().getId();
	
	public DownloadProgressView(Context context) {
		super(context);

		fillView = new ImageView(context);
		fillView.setVisibility(View.INVISIBLE);
		
		backgroundView = new ImageView(context);
		backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		addView(backgroundView, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		addView(fillView, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
	}
	
	public static void updateFill(DownloadProgressView progressView) {
		progressView.updateFillWidth();
	}
	
	// 不在创建线程时切换到UI线程更新
	private synchronized void updateOnThread() {
		if (threadId == Thread.currentThread().getId()) {
			updateFillWidth();
		} else {
			((Activity)getContext()).runOnUiThread(new ProgressUpdater(this));
		}
	}
	
	private void updateFillWidth() {
		float ratio = progress / maxProgress;

		// The fill appears only once it would be wider than 10 px: at width 300, progress 5 gives
		// 15 px and is shown, while progress 3 gives 9 px and stays hidden; an unmeasured width of
		// 0 always hides it.
		if (measuredWidth * ratio > 10 && measuredWidth != 0) {
			int fillWidth = (int)(measuredWidth * ratio);
			
			if (fillView.getVisibility() != View.VISIBLE) {
				fillView.setVisibility(View.VISIBLE);
			}
			fillView.setLayoutParams(new LayoutParams(fillWidth, LayoutParams.FILL_PARENT));
		} else {
			if (fillView.getVisibility() == View.VISIBLE) {
				fillView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	public final void resetMax() {
		maxProgress = 100;
	}
	
	public final synchronized void setProgress(float progress) {
		// Out-of-range values are clamped, so -5 becomes 0 and 150 becomes 100 with the default
		// maximum.
		if (progress < 0) {
			this.progress = 0;
		} else if (progress > maxProgress) {
			this.progress = maxProgress;
		} else {
			this.progress = progress;
		}
		updateOnThread();
	}
	
	public final void setFillDrawable(Drawable drawable) {
		fillView.setImageDrawable(drawable);
	}
	
	@Override
	public final void setBackgroundDrawable(Drawable drawable) {
		backgroundView.setImageDrawable(drawable);
	}
	
	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (measuredWidth == 0 || measuredWidth != MeasureSpec.getSize(widthMeasureSpec)) {
			measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
			updateFillWidth();
		}
	}
	
}
