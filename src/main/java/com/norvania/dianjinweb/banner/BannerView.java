/*
 * Builds a banner ad view: an image stretched to fill a box with a 320:50 aspect, plus a close
 * button laid over its right end. The box width starts as the smaller screen side, so it is the
 * same in either orientation. relayout() later sets the width to the current screen width and
 * keeps the original height. loadImage() gives the close button its themed icon and shows the
 * default picture while the remote image is loaded with the caller's callback.
 */
package com.norvania.dianjinweb.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvania.dianjinweb.core.ImageCallback;
import com.norvania.dianjinweb.core.ImageLoader;
import com.norvania.dianjinweb.core.IconLoader;
import com.norvania.dianjinweb.core.ProviderFactory;
import com.norvania.dianjinweb.core.DrawableLoader;

/**
 * banner view
 */
public final class BannerView extends RelativeLayout {

    /** 关闭按钮 */
    private ImageView closeView;
    public ImageView imageView;
    
    public String title;
    
    /** 默认图片 */
    private Drawable defaultImage;

    /** 广告宽度 */
    private int width;
    /** 广告高度 */
    private int height;

    private WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    
    public BannerView(Context context) {
        super(context);

        // 广告窗口大小
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        // 取屏幕宽高中的较小值作为宽度
        width = screenHeight < screenWidth ? screenHeight : screenWidth;
        // Banner图片高宽比为320x50
        height = (int)(width * 0.15625f);
        // Example: a 720×1280 display gives width 720 and height (int)(720 × 0.15625) = (int)112.5
        // = 112 px.
        setLayoutParams(new FrameLayout.LayoutParams(width, height));

        // 默认图片
        defaultImage = DrawableLoader.loadAsset(getContext(), "default_banner.png");

        // 设置图片布局
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The id lets the close button's ALIGN_RIGHT rule below refer to this image.
        imageView.setId(2000);

        // 设置关闭按钮
        closeView = new ImageView(getContext());
        closeView.setScaleType(ImageView.ScaleType.FIT_XY);

        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.addRule(CENTER_IN_PARENT);
        
        // 添加图片
        addView(imageView, layoutParams);

        // 添加关闭按钮
        layoutParams = new LayoutParams(height / 2, height / 2);
        // The close button is a square half the banner height, e.g. 56 px for a 112 px banner,
        // vertically centred and lined up with the image's right edge, pushed 8 px inside it by
        // the margin.
        layoutParams.addRule(CENTER_VERTICAL);
        layoutParams.addRule(ALIGN_RIGHT, imageView.getId());
        layoutParams.rightMargin = 8;
        addView(closeView, layoutParams);
    }

    /**
     * 重新布局，当屏幕宽度改变时，需要重新生成广告尺寸
     */
    final void relayout() {
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        if (width != screenWidth) {
            // 宽度改变则重新调整布局
            width = screenWidth;
            // Params are rebuilt only on a change, so calling relayout() with an unchanged width
            // costs no layout pass.
            setLayoutParams(new FrameLayout.LayoutParams(width, height));
            requestLayout();
        }
    }

    /**
     * 设置关闭按钮监听器
     * 
     * @param listener 监听器
     */
    final void setCloseListener(OnClickListener listener) {
        closeView.setClickable(true);
        closeView.setOnClickListener(listener);
    }
    
    /**
     * 加载图片
     * 
     * @param url 图片地址
     * @param callback 回调
     */
    public final void loadImage(String url, ImageCallback callback) {
	    // 加载关闭按钮图片
	    Drawable drawable = IconLoader.getDrawable(getContext(),
	    		ProviderFactory.getProviderCenter().getTheme(),
	    		"btn_close.png");
	    closeView.setImageDrawable(drawable);
    	
	    imageView.setImageDrawable(defaultImage);
    	// The default image is set first so that something is shown while the load for url runs;
    	// what happens on completion is left to the callback.
    	ImageLoader.getInstance().load(url, callback);
    }
    
    /**
     * 获得banner宽度
     * 
     * @return banner宽度
     */
    final int getBannerWidth() {
        return width;
    }
    
    /**
     * 获得banner高度
     * 
     * @return banner高度
     */
    final int getBannerHeight() {
        return height;
    }
}
