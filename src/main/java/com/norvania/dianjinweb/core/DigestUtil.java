package com.norvania.dianjinweb.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtil {
    /** The MD5 digest in hex. */
    public static String digest(byte[] data) {
        try {
            return HexUtil.encode(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
