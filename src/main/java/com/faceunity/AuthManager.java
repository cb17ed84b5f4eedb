/*
 * Loads the bundled license file from the app's assets into a byte array sized by the stream's
 * reported available length, copying it through a 1024-byte buffer, and returns null if opening or
 * reading throws an IOException.
 */
package com.faceunity;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * Faceunity鉴权管理
 */
public class AuthManager {

    private static final String TAG = "AuthManager";

    /**
     * Reads the license file from the assets.
     *
     * @param context The context.
     * @return The bytes buffer of license.
     */
    public static byte[] getLicense(@NonNull Context context) {
        try {
            InputStream inputStream = context.getAssets().open("faceunity/faceunity_20210513.lic");
            int length = inputStream.available();

            byte[] licData = new byte[inputStream.available()];

            byte[] data = new byte[1024];
            int bytesRead = 0;

            // Each pass requests at most the bytes still missing and advances i by what was read;
            // for a length of 2500 with full reads, this copies 1024, 1024, then 452 bytes.
            for (int i = 0; i < length; i += bytesRead) {
                bytesRead = inputStream.read(data, 0, Math.min(data.length, length - i));
                System.arraycopy(data, 0, licData, i, bytesRead);
            }

            return licData;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
