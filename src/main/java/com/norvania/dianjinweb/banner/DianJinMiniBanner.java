/*
 * Holds a ViewFlipper with one BannerTipView per ad, and the list those tips came from. refresh
 * passes the request's result to BannerDataListener, and the static helpers let other classes read
 * and replace the items, rebuild the tips and set up scrolling. Auto-scroll needs startAutoScroll
 * for the animations and interval, then startFlipping to run.
 */
package com.norvania.dianjinweb.banner;

import android.content.Context;
import android.content.Intent;
import android.widget.ViewFlipper;

import com.norvania.dianjinweb.core.Animations;
import com.norvania.dianjinweb.core.MiniBannerClickListener;
import com.norvania.dianjinweb.core.BannerDataListener;
import com.norvania.dianjinweb.core.DataBean;
import com.norvania.dianjinweb.core.ImageLoader;
import com.norvania.dianjinweb.core.PromotionProvider;
import com.norvania.dianjinweb.web.DianjinWebAcitivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line text banner that flips through the ad list's entries (name as text, value as icon
 * URL); a tap opens the offer wall.
 */
public class DianJinMiniBanner extends BaseBanner {
    public final ViewFlipper viewFlipper;
    /**
     * Starts empty rather than null, so getItems returns a list until setItems stores something
     * else.
     */
    private List<DataBean> items = new ArrayList<DataBean>();
    /**
     * Null until updateData runs, and null again after updateData with an empty list.
     */
    private BannerTipView tipView;

    public DianJinMiniBanner(Context context) {
        super(context);
        viewFlipper = new ViewFlipper(context);
        viewFlipper.setOnClickListener(new MiniBannerClickListener(this));
        addView(viewFlipper);
    }

    @Override
    public void refresh() {
        PromotionProvider.requestAdList(getContext(), new BannerDataListener(this));
    }

    public final void startFlipping() {
        viewFlipper.startFlipping();
    }

    public static List<DataBean> getItems(DianJinMiniBanner banner) {
        return banner.items;
    }

    public static void setItems(DianJinMiniBanner banner, List<DataBean> items) {
        banner.items = items;
    }

    public static BannerTipView getTipView(DianJinMiniBanner banner) {
        return banner.tipView;
    }

    /** One tip per item; the first is the tip view. */
    public static void updateData(DianJinMiniBanner banner, List<DataBean> items) {
        // Stopping first keeps the flipper from advancing while its children are replaced.
        banner.viewFlipper.stopFlipping();
        banner.viewFlipper.removeAllViews();
        for (DataBean item : items) {
            BannerTipView tip = new BannerTipView(banner.getContext());
            bindTip(tip, item);
            banner.viewFlipper.addView(tip);
        }
        // With an empty list getChildAt(0) is null, so tipView becomes null.
        banner.tipView = (BannerTipView) banner.viewFlipper.getChildAt(0);
    }

    public static void bindTip(BannerTipView tip, DataBean item) {
        // tag keeps the DataBean this tip was built from.
        tip.tag = item;
        tip.getTextView().setText(item.name);
        ImageLoader.getInstance().load(item.value, tip.getIcon());
    }

    public static void startAutoScroll(DianJinMiniBanner banner) {
        banner.viewFlipper.setInAnimation(Animations.slideInFromRight());
        banner.viewFlipper.setOutAnimation(Animations.slideOutToLeft());
        // 5000 ms between flips. This only configures the flipper; flipping starts with
        // startFlipping.
        banner.viewFlipper.setFlipInterval(5000);
    }

    public static void handleTipClick(DianJinMiniBanner banner, DataBean item) {
        Intent intent = new Intent(banner.getContext(), DianjinWebAcitivity.class);
        // NEW_TASK because the banner's context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        banner.getContext().startActivity(intent);
    }
}
