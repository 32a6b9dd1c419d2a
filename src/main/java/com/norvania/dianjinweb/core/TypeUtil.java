package com.norvania.dianjinweb.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtil {
    /** The type argument a subclass gives ResultHandler; Object when it gives none. */
    public static Type resolve(Class<?> handlerClass) {
        for (Class<?> c = handlerClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() == ResultHandler.class) {
                return ((ParameterizedType) sup).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
