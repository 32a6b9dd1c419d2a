/*
 * Binds theme entries to market rows and sends presses on each row's action button back to one
 * listener. bindView fills a row from the ThemeBean at a position and tags the button with that
 * position. ActionItemClickListener reads the tag when the button is pressed and passes the
 * matching bean to the ActionItemSelectListener stored through setListener. The bean's status
 * field picks the button text, the button background and how the price is shown.
 */
package com.calbevex.assistivetouch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.assistivetouch.util.ImageLoaders;
import com.calbevex.assistivetouch.model.ThemeBean;
import com.calbevex.simpletools.common.adapter.BaseListAdapter;

import java.util.ArrayList;

public final class ActionItemAdapter extends BaseListAdapter {
    /**
     * Package-private so ActionItemClickListener can read it at click time. It stays null until
     * setListener is called, and until then presses are dropped.
     */
    ActionItemSelectListener listener;

    public ActionItemAdapter(ArrayList arraylist) {
        super(arraylist);
    }

    // Layout resource used for each row.
    @Override
    public final long getItemId(int i) {
        return R.layout.item_theme_market;
    }

    @Override
    public final View bindView(int i, View view, ViewGroup viewgroup) {
        Context context = viewgroup.getContext();
        ThemeBean themebean = (ThemeBean) getItem(i);
        ((TextView) view.findViewById(R.id.tv_name)).setText(themebean.getLocalizedName());
        ImageView coverImage = (ImageView) view.findViewById(R.id.iv_cover);
        ImageView statusIcon = (ImageView) view.findViewById(R.id.iv_price_flag);
        TextView priceText = (TextView) view.findViewById(R.id.tv_price);
        TextView goldLabel = (TextView) view.findViewById(R.id.tv_unit);
        ImageLoaders.getImageLoader(context).displayImage(themebean.coverUrl, coverImage, ImageLoaders.getDisplayOptions());
        TextView actionButton = (TextView) view.findViewById(R.id.btn_download);
        // The position is stored as an Integer tag so the click handler can look the bean up again
        // when pressed. For example, a tag of 3 leads to getItem(3).
        actionButton.setTag(Integer.valueOf(i));
        actionButton.setOnClickListener(new ActionItemClickListener(this));
        // Status 1 shows the download button and the price. Statuses 2, 3 and 4 share the bought
        // flag and the hidden unit label and differ only in button text. Any other status leaves
        // these views as they already were.
        switch (themebean.status) {
            default:
                break;

            case 1:
                actionButton.setText(R.string.download);
                statusIcon.setImageResource(R.drawable.ic_coin);
                // A gold value above zero is shown as a number, so gold 30 shows "30". Zero or a
                // negative value shows the free string instead.
                if (themebean.gold > 0)
                    priceText.setText(String.valueOf(themebean.gold));
                else
                    priceText.setText(context.getString(R.string.free));
                goldLabel.setVisibility(View.VISIBLE);
                actionButton.setBackgroundResource(R.drawable.selector_btn_download);
                break;

            case 2:
                statusIcon.setImageResource(R.drawable.ic_flag_theme_bought);
                priceText.setText(R.string.activity_theme_market_bought);
                goldLabel.setVisibility(View.GONE);
                actionButton.setText(R.string.downloading);
                actionButton.setBackgroundResource(R.drawable.selector_btn_highlight_green);
                break;

            case 3:
                statusIcon.setImageResource(R.drawable.ic_flag_theme_bought);
                priceText.setText(R.string.activity_theme_market_bought);
                goldLabel.setVisibility(View.GONE);
                actionButton.setText(R.string.activity_theme_market_status_Installed);
                actionButton.setBackgroundResource(R.drawable.selector_btn_highlight_green);
                break;

            case 4:
                statusIcon.setImageResource(R.drawable.ic_flag_theme_bought);
                priceText.setText(R.string.activity_theme_market_bought);
                goldLabel.setVisibility(View.GONE);
                actionButton.setText(R.string.activity_theme_market_status_update);
                actionButton.setBackgroundResource(R.drawable.selector_btn_highlight_green);
                break;
        }
        return view;
    }

    public final ArrayList<ThemeBean> getThemes() {
        return (ArrayList<ThemeBean>) list;
    }

    /**
     * Replaces the backing list by reference. No refresh is triggered here.
     */
    public final void setThemes(ArrayList<ThemeBean> themes) {
        list = themes;
    }

    public final void setListener(ActionItemSelectListener actionitemselectlistener) {
        listener = actionitemselectlistener;
    }
}
