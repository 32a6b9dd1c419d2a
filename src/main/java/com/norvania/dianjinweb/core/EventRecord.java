package com.norvania.dianjinweb.core;

import java.io.Serializable;

/** A stored event: type 1 an event, 3 a session (count holds its seconds). */
public final class EventRecord implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id;
    public String name;
    public int type;
    public int count;
    public int timestamp;
}
