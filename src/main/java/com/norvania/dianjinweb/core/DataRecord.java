/*
 * items starts as an empty list, so events can be added at once; appInfo and deviceDetails start
 * null.
 */
package com.norvania.dianjinweb.core;

import java.util.ArrayList;
import java.util.List;

/** One statistics upload. */
public final class DataRecord {
    public String clientId;
    public String appKey;
    public AppInfo appInfo;
    public DeviceDetails deviceDetails;
    public List<EventItem> items = new ArrayList<EventItem>();
}
