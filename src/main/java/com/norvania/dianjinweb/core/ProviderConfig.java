/*
 * Configuration model handed to ConfigCallback, which reads refreshState and data from it.
 */
package com.norvania.dianjinweb.core;

public final class ProviderConfig extends BaseModel {
    public Boolean enabled = false;
    public int timeoutSeconds = 60;
    public String version = "2";
    public String refreshState;
    public String data;
}
