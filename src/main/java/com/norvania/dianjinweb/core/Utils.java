/*
 * Groups unrelated static helpers for color parsing, readable text for rates, sizes and durations,
 * and checks on other apps and tasks; none of them keep state.
 */
package com.norvania.dianjinweb.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import java.text.DecimalFormat;
import java.util.List;

public final class Utils{
	public static int parseColor(String input){
		// Only the exact #RRGGBB form passes, for example "#0377BD". A non-hex digit makes
		// parseInt throw NumberFormatException, a subclass of IllegalArgumentException, and null
		// input throws NullPointerException.
		if(!input.startsWith("#")||input.length()!=7){
			throw new IllegalArgumentException("RGB Argument Illegal!");
		}
		Integer red=Integer.parseInt(input.substring(1, 3),16);
		Integer green=Integer.parseInt(input.substring(3, 5),16);
		Integer blue=Integer.parseInt(input.substring(5, 7),16);
		if(red==null||green==null||blue==null){
			throw new IllegalArgumentException("RGB Argument Illegal!");
		}else{
			return Color.rgb(red.intValue(), green.intValue(), blue.intValue());
		}
	}
	
	public static String formatSpeed(float bytes){
		DecimalFormat df = new DecimalFormat("#0.00");
		// Thresholds are strict, so exactly 1024 bytes prints as "1024.00B/S" and 2048 prints as
		// "2.00K/S". Zero or a negative value gives an empty string.
		if (bytes > 1024*1024) {
			return df.format(bytes/1024/1024) + "M/S";
		} else if (bytes > 1024) {
			return df.format(bytes/1024) + "K/S";
		} else if (bytes > 0) {
			return df.format(bytes ) + "B/S";
		} else {
			return "";
		}
	}

	public static String formatSize(long bytes){
		// Integer division picks the unit. For example, 1572864 gives "1.50M", while 1536 gives
		// "1K" because the K branch truncates instead of formatting decimals.
		if (bytes / (1024 * 1024) > 0) {
			return new DecimalFormat("#0.00").format((float) bytes / (1024 * 1024)) + "M";
		} else if (bytes / 1024 > 0) {
			return (bytes / 1024) + "K";
		} else {
			return bytes + "B";
		}
	}

	public static void launchApp(Context context, String packageName){
		// The package must be installed and have a launch activity; otherwise the intent is null
		// and addFlags throws.
		Intent intent=context.getPackageManager().getLaunchIntentForPackage(packageName);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static boolean isLessThan(int value, String target){
		boolean ret=false;
		try{
			// Any parse failure, including null or non-numeric text, gives false.
			ret=value<Integer.parseInt(target);
		}catch(Exception e){
		}
		return ret;
	}

	public static boolean isAppInForeground(Context context){
		boolean ret=false;
		ActivityManager am=(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first entry, the most recent task, is compared with this app's package.
		List<ActivityManager.RunningTaskInfo> lists=am.getRunningTasks(Integer.MAX_VALUE);
		if(lists!=null&&!lists.isEmpty()){
			ActivityManager.RunningTaskInfo runningTaskInfo=lists.get(0);
			if(runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())){
				ret=true;
			}
		}
		return ret;
	}

	public static String formatDuration(long duration){
		String result="";
		// Thresholds are strict and values truncate. For example, 3600 seconds gives "60分钟", 3601
		// gives "1小时", 90 gives "1分钟", and 0 or a negative value gives "0秒".
		if(duration>3600){
			result=String.valueOf((int)(duration/3600))+"小时";
		}else if(duration>60){
			result=String.valueOf((int)(duration/60))+"分钟";
		}else if(duration>0){
			result=String.valueOf((int)duration)+"秒";
		}else{		
			result = "0秒";
		}
		return result;
	}
}
