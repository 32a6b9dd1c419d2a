package com.norvania.dianjinweb.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Events and sessions waiting to be uploaded, kept in a file under the app's files folder.
 */
public final class EventStore {
    private static List<EventRecord> events;
    private static String path;

    public static synchronized void init(Context context) {
        open(context);
    }

    @SuppressWarnings("unchecked")
    public static synchronized void open(Context context) {
        if (events == null) {
            path = context.getFilesDir().getAbsolutePath() + "/dianjin_events";
            events = (List<EventRecord>) ObjectStore.load(path);
            if (events == null) {
                events = new ArrayList<EventRecord>();
            }
        }
    }

    public static synchronized void close() {
        flush();
    }

    public static synchronized void flush() {
        if (events != null) {
            ObjectStore.save(path, new ArrayList<EventRecord>(events));
        }
    }

    public static synchronized List<EventRecord> getEvents() {
        return events == null ? new ArrayList<EventRecord>() : new ArrayList<EventRecord>(events);
    }

    public static synchronized void recordSession(String sessionId, long start, long pauseDuration, int netType) {
        EventRecord record = new EventRecord();
        record.id = sessionId;
        record.name = "session";
        record.type = 3;
        record.timestamp = (int) (start / 1000);
        events.add(record);
    }

    /** Stores the session's length in seconds. */
    public static synchronized void endSession(String sessionId, int seconds) {
        for (EventRecord record : events) {
            if (record.type == 3 && sessionId.equals(record.id)) {
                record.count = seconds;
            }
        }
    }

    public static synchronized void deleteEvent(String id) {
        remove(id, 1);
    }

    public static synchronized void deleteSessionEvent(String id) {
        remove(id, 3);
    }

    private static void remove(String id, int type) {
        for (Iterator<EventRecord> it = events.iterator(); it.hasNext(); ) {
            EventRecord record = it.next();
            if (record.type == type && record.id.equals(id)) {
                it.remove();
            }
        }
    }
}
