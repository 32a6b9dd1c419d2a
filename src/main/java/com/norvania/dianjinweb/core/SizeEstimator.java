package com.norvania.dianjinweb.core;

/**
 * Byte counts of values written as varints and length-prefixed UTF-8 strings.
 */
public final class SizeEstimator {
    public static int sizeOfInt(int value) {
        return sizeOf(value);
    }

    public static int sizeOf(long value) {
        int n = 1;
        long v = value;
        while ((v & ~0x7FL) != 0) {
            v >>>= 7;
            n++;
        }
        return n;
    }

    public static int sizeOf(String value) {
        if (value == null) {
            return 1;
        }
        try {
            int len = value.getBytes("utf-8").length;
            return sizeOf(len) + len;
        } catch (java.io.UnsupportedEncodingException e) {
            return 1;
        }
    }
}
