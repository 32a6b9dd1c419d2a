package com.calbevex.assistivetouch.iphonepink;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calbevex.assistivetouch.model.ButtonHolder;

final class PanelVisibilityHandler
	extends Handler
{
	final EasyTouchService service;

	PanelVisibilityHandler(EasyTouchService easytouchservice)
	{
		service = easytouchservice;
	}

	@Override
	public final void handleMessage(Message message)
	{
		// what 1 shows and 4 hides the view whose id is the holder's pageId. obj must be a
		// ButtonHolder.
		switch(message.what)
		{
		case 1:
			service.panelView.findViewById(((ButtonHolder)message.obj).pageId).setVisibility(View.VISIBLE);
			break;

		case 4:
			service.panelView.findViewById(((ButtonHolder)message.obj).pageId).setVisibility(View.GONE);
			break;

		// Other message codes are ignored.
		default:
			break;
		}
	}
}
