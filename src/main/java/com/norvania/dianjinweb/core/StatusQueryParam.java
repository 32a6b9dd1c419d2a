/*
 * Query for one app: package, version name, page id, source type.
 */
package com.norvania.dianjinweb.core;

public final class StatusQueryParam extends BaseModel {
	public String packageName;
    public String versionName;
	public int id;
	public int sourceType;
}
