/*
 * Holds the fully qualified class names of the web activity and the download manager activity in
 * one shared public array.
 */
package com.norvania.dianjinweb.core;

import com.norvania.dianjinweb.downloadmanager.DianJinDownloadManager;
import com.norvania.dianjinweb.web.DianjinWebAcitivity;

/**识别已注册模块*/
public final class ActivityNames{
	public static final String[] activityClassNames = new String[] { 
		DianjinWebAcitivity.class.getName(),
		DianJinDownloadManager.class.getName() };
}
