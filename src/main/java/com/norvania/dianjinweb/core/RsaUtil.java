/*
 * Encrypts a short byte array under an RSA public key built from a hexadecimal modulus and the
 * fixed exponent 0x010001 (65537), using PKCS#1 v1.5 padding.
 */
package com.norvania.dianjinweb.core;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class RsaUtil {
    public static byte[] rsaEncrypt(byte[] src, String modulus) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        BigInteger exponent = new BigInteger("010001", 16);
        BigInteger modulusValue = new BigInteger(modulus, 16);
        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulusValue, exponent);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        // The data is encrypted as a single block. Input may be at most the modulus length minus
        // 11 bytes, for example 117 bytes for a 1024-bit modulus; longer input throws
        // IllegalBlockSizeException. The output is one modulus length.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(src);
    }
}
