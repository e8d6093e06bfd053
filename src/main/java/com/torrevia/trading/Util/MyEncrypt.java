/*
 * Encrypts UTF-8 text with AES/CBC under a fixed key and IV and writes the bytes as hex; cipher is
 * public and static so decryption can be set up the same way.
 */
package com.torrevia.trading.Util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC encryption of the values sent to the backend, which holds the same key and IV.
 */
public class MyEncrypt {
    private static final String KEY = "T7rV1aTr4d1ngK3y";
    private static final String IV = "Wa11etIv0f16Byte";

    /** The cipher for Cipher.ENCRYPT_MODE or DECRYPT_MODE, on this class's key and IV. */
    public static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"), new IvParameterSpec(IV.getBytes("UTF-8")));
        return cipher;
    }

    public byte[] encrypt(String text) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8"));
    }

    public static String bytesToHex(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            // %02x prints each signed byte as two lowercase digits, so -1 gives ff and 10 gives
            // 0a, and the string is always twice the byte count.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
