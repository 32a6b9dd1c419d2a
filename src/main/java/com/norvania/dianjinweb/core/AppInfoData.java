/*
 * Plain data holder for a title, a URL and a description string.
 */
package com.norvania.dianjinweb.core;

public final class AppInfoData extends BaseModel {
    public String title;
    public String url;
    public String description;
}
