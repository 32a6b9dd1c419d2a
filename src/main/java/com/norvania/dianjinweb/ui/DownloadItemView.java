/*
 * Builds one row of a download list and fills it from a DownloadTask. The row is a 68dp
 * RelativeLayout with the task icon at the left and an ActionButtonView at the right. A middle
 * column sits between them, holding the title at the top, a progress bar in the centre and a
 * status line at the bottom, and a 1px divider follows the row. bind() sets everything for either
 * the in-progress list (group 0) or the finished list (group 1), and updateItem() refreshes only
 * the progress texts and button while a task runs. reset() clears the row so it can be reused for
 * another task.
 */
package com.norvania.dianjinweb.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvania.dianjinweb.core.Colors;
import com.norvania.dianjinweb.core.DensityUtil;
import com.norvania.dianjinweb.core.DownloadState;
import com.norvania.dianjinweb.core.DownloadTask;
import com.norvania.dianjinweb.core.ImageLoader;
import com.norvania.dianjinweb.core.IconLoader;
import com.norvania.dianjinweb.core.NinePatchLoader;
import com.norvania.dianjinweb.core.ProviderFactory;
import com.norvania.dianjinweb.core.PressedBackground;
import com.norvania.dianjinweb.core.Utils;

public final class DownloadItemView extends LinearLayout {
	
	// 图标view
	private ImageView iconView;
	// 标题view
	private TextView titleView;
	// 进度view
	private DownloadProgressView progressBar;
	// 大小view
	private TextView sizeView;
	// 状态view
	private TextView statusView;
	// 操作按钮view
	private ActionButtonView actionButton;

	// 默认图标
	private static Drawable defaultIcon;
	
	public DownloadItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        RelativeLayout row = new RelativeLayout(context);
        row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, DensityUtil.toPx(context, 68f)));
        // defaultIcon is static, so each new row reloads it from the current theme and all rows
        // share the one loaded last.
        defaultIcon = IconLoader.getDrawable(getContext(),
        		ProviderFactory.getProviderCenter().getTheme(),
				"default_icon.png");

        iconView = new ImageView(getContext());
		RelativeLayout.LayoutParams layoutParams = 
				new RelativeLayout.LayoutParams(DensityUtil.toPx(getContext(), 52f), DensityUtil.toPx(getContext(), 52f));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.leftMargin = DensityUtil.toPx(getContext(), 16f);
        iconView.setLayoutParams(layoutParams);
		iconView.setScaleType(ImageView.ScaleType.FIT_XY);
		iconView.setImageDrawable(defaultIcon);
		// 此时的控件ID为10001
		iconView.setId(10001);
        
        actionButton = new ActionButtonView(getContext());
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        actionButton.setLayoutParams(layoutParams);
        PressedBackground.apply(actionButton, Colors.themeLightColor);
        // 此时的控件ID为10002
        actionButton.setId(10002);
        
        setBackgroundColor(Color.WHITE);
        row.addView(iconView);
        row.addView(actionButton);
        
        RelativeLayout middleColumn = new RelativeLayout(getContext());
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.toPx(context, 68f));
        // RIGHT_OF and LEFT_OF resolve IDs 10001 and 10002 among siblings. middleColumn must
        // therefore be added to the same parent row as the icon and the button.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, 10001);
        layoutParams.addRule(RelativeLayout.LEFT_OF, 10002);
        layoutParams.leftMargin = DensityUtil.toPx(context, 8f);
        layoutParams.rightMargin = DensityUtil.toPx(context, 8f);
        middleColumn.setLayoutParams(layoutParams);
        
        titleView = new TextView(getContext());
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtil.toPx(context, 4f);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleView.setLayoutParams(layoutParams);
        titleView.setTextSize(16);
        titleView.setTextColor(Color.BLACK);

        progressBar = new DownloadProgressView(getContext());
        // The yellow fill is drawn over the nine-patch background, and DownloadProgressView sizes
        // its width from the progress ratio.
        progressBar.setFillDrawable(new ColorDrawable(Colors.YELLOW));
        progressBar.setBackgroundDrawable(
                NinePatchLoader.loadNinePatch(getContext(), "progress_background.9.png"));
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil.toPx(context, 10f));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        progressBar.setLayoutParams(layoutParams);
        // The bar starts with a maximum of 100 and no visible fill.
        progressBar.resetMax();
        progressBar.setProgress(0);
        
        RelativeLayout statusLine = new RelativeLayout(getContext());
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = DensityUtil.toPx(context, 8f);
        // statusLine fills the column width so the status text sits at its left and the size text
        // at its right, 8dp above the bottom of the row.
        statusLine.setLayoutParams(layoutParams);

        statusView = new TextView(getContext());
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        statusView.setLayoutParams(layoutParams);
        statusView.setTextColor(Colors.MID_GRAY);
        statusView.setTextSize(12);
        statusView.setSingleLine();
        
        sizeView = new TextView(getContext());
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        sizeView.setLayoutParams(layoutParams);
        sizeView.setTextColor(Colors.MID_GRAY);
        sizeView.setTextSize(12);
        sizeView.setSingleLine();
        
        statusLine.addView(statusView);
        statusLine.addView(sizeView);
        
        middleColumn.addView(titleView);
        middleColumn.addView(progressBar);
        middleColumn.addView(statusLine);

        row.addView(middleColumn);

        View spacerView = new View(getContext());
		spacerView.setBackgroundColor(Colors.DIVIDER);
		// The divider uses LinearLayout params because it is added to this vertical LinearLayout,
		// not to the row.
		spacerView.setLayoutParams(
				new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 1));

		addView(row);
        addView(spacerView);
    }
	
	/**
	 * The progress bar is hidden here. Only bind with group 0 makes it visible again.
	 */
	public final void reset() {
		// Clears the texts and falls back to the default icon, so a recycled row shows nothing of
		// its previous task until bound again.
		iconView.setImageDrawable(defaultIcon);
		sizeView.setText("");
		titleView.setText("");
		statusView.setText("");
		sizeView.setText("");
		progressBar.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 更新item
	 * @param item 下载任务
	 */
	public final void updateItem(DownloadTask item) {
		// Meant for refreshing a task that is already bound; the title, icon and progress-bar
		// visibility are left as bind() set them.
		if (item.state == DownloadState.DOWNLOADING) {
			progressBar.setProgress(item.progress);
			// Example: totalSize 10,000,000 and downloadedSize 4,000,000 leave 6,000,000, which
			// Utils.formatSize turns into the text after 剩.
			statusView.setText(String.format("剩%s",
					Utils.formatSize(item.totalSize - item.downloadedSize)));
			// Speed and remaining time appear only while speed is positive; a stalled task shows
			// an empty size line.
			if (item.speed > 0) {
				sizeView.setText(String.format("%s 需%s",
						Utils.formatSpeed(item.speed), Utils.formatDuration(item.remainingTime)));
			} else {
				sizeView.setText("");
			}
		} else {
			// In any other state the size line shows the state's label, and the status text keeps
			// whatever it held before.
			sizeView.setText(item.state.label);
		}
		actionButton.bindItem(item);
	}

	/**
	 * 绑定下载任务DownloadTask对象
	 * @param item 下载任务
	 * @param group 列表类型，0为下载列表，1为完成列表
	 * @param selected 是否显示取消或删除按钮
	 */
	public final void bind(DownloadTask item, int group, boolean selected) {
		if (group == 0) {
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(item.progress);
			titleView.setText(item.appName);
			ImageLoader.getInstance().load(item.iconUrl, iconView);
			actionButton.bindItem(item);
			if (item.state == DownloadState.DOWNLOADING) {
				statusView.setText(String.format("剩%s",
						Utils.formatSize(item.totalSize - item.downloadedSize)));
				// Unlike updateItem, a zero speed leaves the size text untouched here, and that
				// text is empty after reset().
				if (item.speed > 0) {
					sizeView.setText(String.format("%s 需%s",
							Utils.formatSpeed(item.speed), Utils.formatDuration(item.remainingTime)));
				}
			} else {
				sizeView.setText(item.state.label);
			}
			// setState runs after bindItem so the task is already stored; with selected false,
			// NORMAL applies the task's own caption and icon again, and otherwise the button shows
			// 取消.
			actionButton.setState(selected ? ButtonState.CANCEL : ButtonState.NORMAL);
		} else if (group == 1) {
			titleView.setText(item.appName);
			actionButton.bindItem(item);
			statusView.setText(item.statusText);
			ImageLoader.getInstance().load(item.iconUrl, iconView);
			actionButton.setState(selected ? ButtonState.DELETE : ButtonState.NORMAL);
		}
	}
	
	public final ActionButtonView getActionButton() {
		return actionButton;
	}
	
	public final TextView getStatusView() {
		return statusView;
	}

	public final TextView getSizeView() {
		return sizeView;
	}
}
