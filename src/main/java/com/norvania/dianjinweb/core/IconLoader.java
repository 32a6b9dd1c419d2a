/*
 * Resolves an icon drawable. Theme 0 reads the bundled asset. Any other theme first tries a file
 * in a cache subfolder named by the theme number and falls back to the asset when that file does
 * not load.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class IconLoader{
	public static Drawable getDrawable(Context context,int theme,String fileName){
		Drawable drawable=null;
		if(theme==0){
			drawable=DrawableLoader.loadAsset(context, fileName);
		}else{		
			// No separator is added between the cache directory and the theme number. For example,
			// theme 3 and icon.png give the cache path followed directly by 3/icon.png.
			String localPath=StoragePaths.getCacheDir(context)+theme+File.separator+fileName;
			drawable=DrawableLoader.loadFile(localPath);
			if(drawable==null){
				drawable=DrawableLoader.loadAsset(context, fileName);
			}
		}
		return drawable;
	}
}
