/*
 * Package name and page id for OpenAppAction and InstallAppAction.
 */
package com.norvania.dianjinweb.core;

public final class OpenAppParam extends BaseModel {
	public String packageName;
	public int id;
}
