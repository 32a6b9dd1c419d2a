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
		switch (ActionButtonView.stateOf(item)) {
		case NORMAL:
			// check if can perform the action
			switch (ActionButtonView.itemOf(item).state) {
			case DISPLAY:
			case FAILED:
			case PAUSE:
			case UPDATEABLE:
				DownloadCenter.getInstance().startDownload(item.getContext(), ActionButtonView.itemOf(item));
				item.bindItem(ActionButtonView.itemOf(item));
				break;
			case DOWNLOADING:
				DownloadCenter.getInstance().pauseTask(item.getContext(), ActionButtonView.itemOf(item));
				item.bindItem(ActionButtonView.itemOf(item));
				break;
			case COMPLETED:
				DownloadCenter.getInstance().moveToCompleted(item.getContext(), ActionButtonView.itemOf(item));
				break;
			default:
				break;
			}
			break;
		case DELETE:
			DownloadCenter.getInstance().cancelTask(item.getContext(), ActionButtonView.itemOf(item), false);
			break;
		case CANCEL:
			DownloadCenter.getInstance().cancelTask(item.getContext(), ActionButtonView.itemOf(item), true);
			break;
		default:
			break;
		}

		if(ActionButtonView.clickListenerOf(item) != null){
			ActionButtonView.clickListenerOf(item).onClick(v);
		}
	}
	
}
