/*
 * Shortens any string to an eight-character hex piece of its MD5 digest. It also makes a random
 * short id by doing the same to a fresh random UUID string.
 */
package com.quararo.game.game_engine_sud.sud.game;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class Md5Util {
    public static String md5Short(String str) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("md5").digest(str.getBytes());
        } catch (NoSuchAlgorithmException unused) {
            // If no MD5 digest is available, the input comes back unchanged, so the result is then
            // not eight hex characters.
            return str;
        }
        String bigInteger = new BigInteger(1, digest).toString(16);
        // BigInteger drops leading zeros. For example, a digest whose first byte is 0x0a prints as
        // 31 hex characters, and this loop pads it back to 32 so the substring offsets still hold.
        while (bigInteger.length() < 32) {
            bigInteger = String.format("0%s", bigInteger);
        }
        // Characters 8..15 of the zero-padded hex digest
        return bigInteger.substring(8, 16);
    }

    public static String randomShortId() {
        return md5Short(UUID.randomUUID().toString());
    }
}
