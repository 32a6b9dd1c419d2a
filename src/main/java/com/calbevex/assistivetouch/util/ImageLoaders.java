package com.calbevex.assistivetouch.util;

import android.content.Context;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.b.a.b.g;
import com.b.a.b.h;

/**
 * Lazily built shared loader and display options. Not synchronized, and the loader is configured
 * only on the first call, so later Contexts are ignored.
 */
public final class ImageLoaders {
	private static f_2 imageLoader;
	private static d_2 options;

	public static d_2 getDisplayOptions() {
		if (options == null)
			options = new e_2().a().b();
		return options;
	}

	public static f_2 getImageLoader(Context context) {
		if (imageLoader == null) {
			g config = new h(context)
					.a()
					.b()
					.d().c().a(new com.b.a.a.a.b.c())
					.e();
			imageLoader = f_2.a();
			imageLoader.a(config);
		}
		return imageLoader;
	}
}
