/*
 * Fields of a page's download request, copied one by one into a DownloadTask by DownloadAppAction.
 */
package com.norvania.dianjinweb.core;

public final class DownloadParam extends BaseModel {
	public String downloadUrl;
	public String packageName;
	public String appName;
	public String iconUrl;
	public Long fileSize;
	public int priority;
	public String category;
    public String versionName;
	public int id;
	public int refreshFlag;
	public int sourceType;

}
