package com.norvania.dianjinweb.core;

/** One item of an upload: type 1 the device profile, 2 an event. */
public final class EventItem {
    public int type;
    public DeviceProfile profile;
    public EventRecord event;
}
