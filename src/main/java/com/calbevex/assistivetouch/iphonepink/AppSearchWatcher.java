package com.calbevex.assistivetouch.iphonepink;

import android.text.Editable;
import android.text.TextWatcher;

import com.calbevex.assistivetouch.adapter.ResolveInfoAdapter;
import com.calbevex.assistivetouch.model.AppEntry;
import com.calbevex.assistivetouch.util.PinyinHelper;
import com.calbevex.assistivetouch.util.TextConverter;
import com.calbevex.simpletools.common.util.StringChecks;

import java.util.ArrayList;
import java.util.List;

final class AppSearchWatcher
	implements TextWatcher
{
	final AppLauncherActivity activity;

	AppSearchWatcher(AppLauncherActivity applauncheractivity)
	{
		activity = applauncheractivity;
	}

	@Override
	public final void afterTextChanged(Editable editable)
	{
		// The query is trimmed, normalized, reduced to initials and lowercased before matching.
		String s = editable.toString().trim();
		String s1 = TextConverter.convert(s);
		String s2 = PinyinHelper.toInitials(s1);
		s2 = s2.toLowerCase();
		if(!StringChecks.isEmpty(s2))
		{
			ArrayList arraylist = new ArrayList();
			// Keeps service items whose package name starts with the converted query, in their
			// original order.
			for(AppEntry appentry : (List<AppEntry>)EasyTouchService.items)
			{
				if(appentry.packageName.startsWith(s2))
					arraylist.add(appentry);
			}

			// This branch assumes the adapter is set.
			ResolveInfoAdapter resolveinfoadapter = (ResolveInfoAdapter)activity.gridView.getAdapter();
			resolveinfoadapter.setItems(arraylist);
		} else
		{
			// An empty query restores the full service list. The null check covers input before
			// the adapter exists.
			ResolveInfoAdapter resolveinfoadapter1 = (ResolveInfoAdapter)activity.gridView.getAdapter();
			if(resolveinfoadapter1 != null)
				resolveinfoadapter1.setItems(EasyTouchService.items);
		}
	}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}
}
