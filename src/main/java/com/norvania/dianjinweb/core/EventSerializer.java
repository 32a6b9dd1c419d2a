package com.norvania.dianjinweb.core;

public final class EventSerializer {
    public static String toDebugString(DataRecord record) {
        return JsonCodec.toJson(record);
    }
}
