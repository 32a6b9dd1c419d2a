/*
 * Click handler for an action button that drives the bound download task through the download
 * center according to the button state and the task state, then passes the click on to any extra
 * listener set on the button.
 */
package com.norvania.dianjinweb.core;

import android.view.View;

import com.norvania.dianjinweb.ui.ActionButtonView;

public final class ItemClickListener implements View.OnClickListener{
	final ActionButtonView item;

	public ItemClickListener(ActionButtonView item) {
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		switch (ActionButtonView.getButtonState(item)) {
		case NORMAL:
			// check if can perform the action
			switch (ActionButtonView.getBoundItem(item).state) {
			case DISPLAY:
			case FAILED:
			case PAUSE:
			case UPDATEABLE:
				DownloadCenter.getInstance().startDownload(item.getContext(), ActionButtonView.getBoundItem(item));
				item.bindItem(ActionButtonView.getBoundItem(item));
				break;
			case DOWNLOADING:
				DownloadCenter.getInstance().pauseTask(item.getContext(), ActionButtonView.getBoundItem(item));
				item.bindItem(ActionButtonView.getBoundItem(item));
				break;
			case COMPLETED:
				DownloadCenter.getInstance().installApk(item.getContext(), ActionButtonView.getBoundItem(item));
				break;
			default:
				break;
			}
			break;
		case DELETE:
			DownloadCenter.getInstance().cancelTask(item.getContext(), ActionButtonView.getBoundItem(item), false);
			break;
		case CANCEL:
			DownloadCenter.getInstance().cancelTask(item.getContext(), ActionButtonView.getBoundItem(item), true);
			break;
		default:
			break;
		}

		if(ActionButtonView.getClickListener(item) != null){
			ActionButtonView.getClickListener(item).onClick(v);
		}
	}
	
}
