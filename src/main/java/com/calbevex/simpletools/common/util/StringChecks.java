/*
 * Null and the zero-length string count as empty; whitespace does not.
 */
package com.calbevex.simpletools.common.util;

public final class StringChecks {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
