/*
 * Data holder with four string fields: id, name, value and key.
 */
package com.norvania.dianjinweb.core;

public final class DataBean extends BaseModel {
    public String id;
    public String name;
    public String value;
    public String key;
}
