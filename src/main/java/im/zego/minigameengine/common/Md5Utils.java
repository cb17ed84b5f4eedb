/*
 * Hashes a string's bytes, taken in the platform's default charset, with MD5 and returns 32
 * lowercase hex characters, or the text exception if anything throws, a null input included.
 */
package im.zego.minigameengine.common;

import java.security.MessageDigest;

public final class Md5Utils {

    public static String md5(String log) {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(log.getBytes());
            byte[] digest = messageDigest.digest();
            if (digest != null) {
                StringBuilder buf = new StringBuilder();
                String tempStr = null;

                for (byte b : digest) {
                    // Masking with 0xFF stops negative bytes from sign-extending, so byte -1 gives
                    // ff rather than ffffffff; a byte of 10 gives a and is padded to 0a.
                    tempStr = (Integer.toHexString(b & 0xFF));

                    if (tempStr.length() < 2) {
                        buf.append("0");
                    }

                    buf.append(tempStr);
                }

                return buf.toString();
            }

        } catch (Exception e) {
            return "exception";
        }

        return null;
    }
}
