/*
 * Runs a shell command in the background, then opens the system package installer on an APK file.
 * doInBackground executes the command only when external storage is not mounted. onFinished then
 * builds a view intent for the file at the stored path.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

final class ApkInstaller extends AsyncTaskQueue{
	private final Context context;
	private final String apkPath;
	private final String command;
	
	ApkInstaller(String command,String apkPath,Context context){
		this.command=command;
		this.apkPath=apkPath;
		this.context=context;
	}

	@Override
	public final void onFinished(Object value, String key){
		Intent intent=new Intent();
		// NEW_TASK allows starting the activity from a context that is not an activity. The
		// read-URI flag lets the receiving installer open the file.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setAction(Intent.ACTION_VIEW);
		// The package-archive MIME type routes the file to the system installer; the URI is a
		// file: URI built from the path given at construction.
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
	@Override
	public final Object doInBackground(final Object...objects){
		try{
			// the command is only run when external storage is not mounted
			if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				Runtime.getRuntime().exec(command);
			}
		}catch(Exception e){
		}
		// Any failure of the command is swallowed, so installation is still attempted. The return
		// value is always null and onFinished ignores it.
		return null;
	}
}
