/*
 * Builds the right-hand action button of a download row: a thin vertical divider beside a
 * bottom-aligned column with a 20dp icon above a 56dp-wide caption. In NORMAL state the caption,
 * icon and clickability come from the bound DownloadTask's state. In CANCEL or DELETE they come
 * from the ButtonState itself, and the button is always clickable. Clicks on the view go to an
 * ItemClickListener built around this button. A listener passed to setClickListener is only stored
 * and is exposed through the static accessors.
 */
package com.norvania.dianjinweb.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.dianjinweb.core.Colors;
import com.norvania.dianjinweb.core.DensityUtil;
import com.norvania.dianjinweb.core.DownloadTask;
import com.norvania.dianjinweb.core.IconLoader;
import com.norvania.dianjinweb.core.ItemClickListener;
import com.norvania.dianjinweb.core.ProviderFactory;

public final class ActionButtonView extends LinearLayout {

	private ButtonState state = ButtonState.NORMAL;
	
	private DownloadTask item = null;
	
	private OnClickListener clickListener = null;
	private ImageView iconView;
	private TextView labelView;
	
	public static ButtonState getButtonState(ActionButtonView button) {
		return button.state;
	}

	public static DownloadTask getBoundItem(ActionButtonView button) {
		return button.item;
	}

	public static OnClickListener getClickListener(ActionButtonView button) {
		return button.clickListener;
	}
	
	public final DownloadTask getItem() {
		return item;
	}

	public final void setClickListener(OnClickListener onClickListener) {
		this.clickListener = onClickListener;
	}
	
	public ActionButtonView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.BOTTOM);

		View v = new View(getContext());
		LinearLayout.LayoutParams layoutParams = 
				new LinearLayout.LayoutParams(1, LayoutParams.FILL_PARENT);
		// These margins are raw pixels, not converted through DensityUtil like the other sizes
		// here.
		layoutParams.bottomMargin = 20; layoutParams.topMargin = 20;
		v.setBackgroundColor(Colors.BORDER);
		v.setLayoutParams(layoutParams);
		addView(v);
		
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(VERTICAL);
		linearLayout.setLayoutParams(
				new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		linearLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		
		iconView = new ImageView(getContext());
		layoutParams = 
				new LinearLayout.LayoutParams(DensityUtil.toPx(getContext(), 20f), DensityUtil.toPx(getContext(), 20f));
		layoutParams.topMargin = DensityUtil.toPx(getContext(), 16f);
		iconView.setLayoutParams(layoutParams);
		iconView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		labelView = new TextView(getContext());
		labelView.setTextSize(12);
		labelView.setTextColor(Colors.TEXT_GRAY);
		layoutParams = 
				new LinearLayout.LayoutParams(DensityUtil.toPx(getContext(), 56f), LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = DensityUtil.toPx(getContext(), 4f);
		layoutParams.bottomMargin = DensityUtil.toPx(getContext(), 8f);
		labelView.setGravity(Gravity.CENTER);
		labelView.setLayoutParams(layoutParams);
		
		linearLayout.addView(iconView);
		linearLayout.addView(labelView);
		
		addView(linearLayout);
		
		setOnClickListener(new ItemClickListener(this));
	}
	
	public final void bindItem(DownloadTask item) {
		if (state == ButtonState.NORMAL) {
			// The caption, icon and clickability are refreshed only when the caption text differs
			// from the task state's actionText, so rebinding a task whose state text is unchanged
			// skips the theme lookup.
			if (!TextUtils.equals(labelView.getText(), item.state.actionText)) {
				labelView.setText(item.state.actionText);
				Drawable drawable = IconLoader.getDrawable(getContext(),
						ProviderFactory.getProviderCenter().getTheme(),
						item.state.buttonImage);
				iconView.setImageDrawable(drawable);
				setClickable(item.state.clickable);
			}
		}
		// The task is stored in every state, so a later setState(NORMAL) can restore its
		// appearance.
		this.item = item;
	}
	
	public final void setState(ButtonState state) {
		this.state = state;
		if (this.state == ButtonState.NORMAL) {
			// Needs a task bound earlier, since bindItem reads item.state; coming back from CANCEL
			// or DELETE changes the caption, so the task's full look is applied again.
			bindItem(item);
		} else {
			labelView.setText(this.state.label);
			Drawable drawable = IconLoader.getDrawable(getContext(),
					ProviderFactory.getProviderCenter().getTheme(),
					this.state.iconName);
			iconView.setImageDrawable(drawable);
			setClickable(true);
		}
	}
	
}
