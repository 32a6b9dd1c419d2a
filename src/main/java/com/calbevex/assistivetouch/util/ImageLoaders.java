/*
 * Lazily builds one shared ImageLoader and one DisplayImageOptions, held in static fields so later
 * calls return the same objects. The loader is configured from the first context passed in, keeps
 * a single size of each image in memory and names disc cache files by MD5; the options only turn
 * on disc caching.
 */
package com.calbevex.assistivetouch.util;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class ImageLoaders {
	private static ImageLoader imageLoader;
	private static DisplayImageOptions options;

	public static DisplayImageOptions getDisplayOptions() {
		if (options == null)
			options = new DisplayImageOptions.Builder().cacheOnDisc(true).build();
		return options;
	}

	public static ImageLoader getImageLoader(Context context) {
		if (imageLoader == null) {
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
					.denyCacheImageMultipleSizesInMemory()
					.discCacheFileNameGenerator(new Md5FileNameGenerator())
					.build();
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(config);
		}
		return imageLoader;
	}
}
