/*
 * Wraps javax.crypto AES with a fresh Cipher for each call, so the static methods share no cipher
 * state; the key and seed helpers draw from one SecureRandom.
 */
package com.norvania.dianjinweb.core;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with the key's bytes as given: keys are 16 characters.
 */
public final class AesUtil {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        return crypt(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        return crypt(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] crypt(int mode, byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // SecretKeySpec takes the bytes as they are; a length other than 16, 24 or 32 bytes makes
        // init throw InvalidKeyException.
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        // PKCS5 padding rounds up to whole 16-byte blocks, so encrypting 20 bytes gives 32;
        // decrypting with the wrong key usually throws BadPaddingException.
        return cipher.doFinal(data);
    }

    /** A new session key. */
    public static String generateKey() {
        return randomKey();
    }

    /** 16 random letters and digits. */
    public static String randomKey() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            // nextInt over the 62 characters picks each one with equal chance.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** An eight-digit number that prefixes the balance file's key. */
    public static int getDeviceSeed() {
        // nextInt(90000000) gives 0 to 89999999, so the result runs from 10000000 to 99999999 and
        // always has eight digits.
        return 10000000 + RANDOM.nextInt(90000000);
    }
}
