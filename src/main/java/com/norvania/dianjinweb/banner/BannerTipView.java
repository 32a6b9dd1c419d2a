/*
 * Builds a transparent horizontal tip strip, as wide as the screen and 24dp tall, holding a 20dp
 * icon followed by a single line of white text, both centred. The width is read from the default
 * display when the view is created. relayout() reads it again so the strip can follow a width
 * change such as a rotation. Callers fill in the icon and text themselves, through the public
 * fields or the getters.
 */
package com.norvania.dianjinweb.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.dianjinweb.core.DataBean;
import com.norvania.dianjinweb.core.DensityUtil;

/**
 * banner提示
 */
public final class BannerTipView extends LinearLayout {
	
    public ImageView icon;
    public TextView textView;
    
    public DataBean tag;

    /**
     * These initializers run after the LinearLayout constructor returns and before the rest of
     * this constructor, so screenWidth and height are already set when the layout params below are
     * built.
     */
    private float density = getContext().getResources().getDisplayMetrics().density;
    private WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    private int screenWidth = windowManager.getDefaultDisplay().getWidth();
    private int height = DensityUtil.toPx(getContext(), 24f);
    
    public BannerTipView(Context context) {
    	super(context);
    	
    	setOrientation(LinearLayout.HORIZONTAL);
    	setLayoutParams(new FrameLayout.LayoutParams(screenWidth, height));
    	setGravity(Gravity.CENTER);
    	
    	// 图标
    	icon = new ImageView(getContext());
    	icon.setLayoutParams(new LinearLayout.LayoutParams(
    			DensityUtil.toPx(getContext(), 20f),
    			DensityUtil.toPx(getContext(), 20f)));
    	
    	// 文本
    	textView = new TextView(getContext());
    	LinearLayout.LayoutParams layoutParams = 
    			new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	layoutParams.leftMargin = DensityUtil.toPx(getContext(), 6f);
    	textView.setLayoutParams(layoutParams);
    	textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.WHITE);
    	textView.setTextSize(14f);
    	textView.setSingleLine();
    	
    	addView(icon);
    	addView(textView);
    	
    	setBackgroundColor(Color.TRANSPARENT);
    }
    
    /**
     * 重新布局，当屏幕宽度改变时，需要重新生成提示尺寸
     */
    final void relayout() {
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        // 屏幕宽度改变则重新布局
        if (this.screenWidth != screenWidth) {
        	// 横向长度
            this.screenWidth = screenWidth;
            // New params and a layout pass happen only when the width has changed; the 24dp height
            // is kept.
            setLayoutParams(new FrameLayout.LayoutParams(this.screenWidth, height));
            requestLayout();
        }
    }
    
    /**
     * 获得图标
     * 
     * @return 图标
     */
    public final ImageView getIcon() {
        return icon;
    }

    /**
     * 获得文本
     * 
     * @return 文本
     */
    public final TextView getTextView() {
        return textView;
    }
    
}
