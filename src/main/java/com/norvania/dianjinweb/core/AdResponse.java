/*
 * Data holder for a theme descriptor: a version number, an archive URL and three color strings.
 */
package com.norvania.dianjinweb.core;

public final class AdResponse extends BaseModel {
    public Integer version;
    public String zipUrl;
    public String primaryUrl;
    public String secondaryUrl;
    public String tertiaryUrl;
}
