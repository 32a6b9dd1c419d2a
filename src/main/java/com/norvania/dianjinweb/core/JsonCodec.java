package com.norvania.dianjinweb.core;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON by field name, through Gson.
 */
public final class JsonCodec {
    private static final Gson GSON = new Gson();

    public static Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
