/*
 * Builds its BannerView once, wires the image tap to BannerClickListener and the close button to
 * hiding the banner, and on each refresh fills the view from the first ad PromotionProvider
 * returns.
 */
package com.norvania.dianjinweb.banner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.norvania.dianjinweb.core.BannerClickListener;
import com.norvania.dianjinweb.core.Callback;
import com.norvania.dianjinweb.core.DataBean;
import com.norvania.dianjinweb.core.ImageCallback;
import com.norvania.dianjinweb.core.PromotionProvider;
import com.norvania.dianjinweb.core.ResultCode;
import com.norvania.dianjinweb.web.DianjinWebAcitivity;

import java.util.List;

/**
 * An image banner (320x50) showing the first ad of the ad list; a tap opens the offer wall, the
 * close button hides the banner.
 */
public class DianJinBanner extends BaseBanner {
    private final BannerView bannerView;

    public DianJinBanner(Context context) {
        super(context);
        bannerView = new BannerView(context);
        addView(bannerView);
        bannerView.imageView.setOnClickListener(new BannerClickListener(this));
        bannerView.setCloseListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE frees the banner's layout space, but the view stays attached to its window.
                setVisibility(GONE);
            }
        });
    }

    public final void handleClick() {
        Intent intent = new Intent(getContext(), DianjinWebAcitivity.class);
        // NEW_TASK is needed because getContext may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    @Override
    public void refresh() {
        PromotionProvider.requestAdList(getContext(), new Callback<List<DataBean>>() {
            @Override
            public void onSuccess(Object result) {
                List<?> ads = (List<?>) result;
                // A missing or empty list leaves the current title and image in place.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                DataBean ad = (DataBean) ads.get(0);
                // name becomes the title and value is loaded as the image URL.
                bannerView.title = ad.name;
                bannerView.loadImage(ad.value, new ImageCallback() {
                    @Override
                    public void onImageLoaded(String url, Bitmap bitmap) {
                        // A failed load gives null, which keeps the previous image.
                        if (bitmap != null) {
                            bannerView.imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }

            // Errors are dropped, so a failed request also leaves the banner unchanged.
            @Override
            public void onError(ResultCode resultCode) {
            }
        });
    }
}
