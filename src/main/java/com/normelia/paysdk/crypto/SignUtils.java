/*
 * Builds an MD5 signature over request parameters taken in sorted key order, with the merchant key
 * appended last.
 */
package com.normelia.paysdk.crypto;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: "k1=v1&k2=v2...&key=appKey" in key order, MD5 in upper-case hex.
 */
public final class SignUtils {

    public static String sign(TreeMap<String, String> params, String key) {
        StringBuilder content = new StringBuilder();
        // The TreeMap gives ascending key order, so {b=2, a=1} with key k is hashed as
        // a=1&b=2&key=k; an empty map hashes just key=k.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            content.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        content.append("key=").append(key);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content.toString().getBytes("UTF-8"))) {
                // Masking to 0..255 keeps each byte to two digits, so the result is always 32
                // upper-case hex characters.
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
