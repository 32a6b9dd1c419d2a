/*
 * Filters the launcher grid as the search text changes; only afterTextChanged does work.
 */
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
		// The trimmed query goes through TextConverter, then PinyinHelper to initials, then to
		// lowercase, and an entry is kept when its package name starts with that string.
		String query = editable.toString().trim();
		String converted = TextConverter.convert(query);
		String initials = PinyinHelper.toInitials(converted);
		initials = initials.toLowerCase();
		// An empty result, as for a blank query, restores the whole EasyTouchService.items list,
		// but only when the grid already has an adapter.
		if(!StringChecks.isEmpty(initials))
		{
			ArrayList matches = new ArrayList();
			for(AppEntry appentry : (List<AppEntry>)EasyTouchService.items)
			{
				// Matches keep the order they have in EasyTouchService.items, since the loop walks
				// that list front to back.
				if(appentry.packageName.startsWith(initials))
					matches.add(appentry);
			}

			ResolveInfoAdapter adapter = (ResolveInfoAdapter)activity.gridView.getAdapter();
			adapter.setItems(matches);
		} else
		{
			ResolveInfoAdapter adapter = (ResolveInfoAdapter)activity.gridView.getAdapter();
			if(adapter != null)
				adapter.setItems(EasyTouchService.items);
		}
	}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}
}
