/*
 * Produces a device identifier and caches it in the static deviceId field. The system ANDROID_ID
 * is preferred; otherwise, when allowed, a random UUID stored in private SharedPreferences is
 * used.
 */
package com.cydanix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

import app.coroutine2.Globals.AppContext;

public class DeviceIdHelper {

    public static String deviceId = "";

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String androidId = Settings.Secure.getString(AppContext.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // This particular value is treated as absent, the same as null.
        if ("9774d56d682e549c".equals(androidId)) androidId = "";
        if (null == androidId) androidId = "";
        return androidId;
    }

    public static String getDeviceId() {
        return resolveDeviceId(true);
    }

    public static String resolveDeviceId(boolean allowCreate) {
        // Only a non-empty result is cached, so an empty result makes later calls query again.
        if (!deviceId.isEmpty()) return deviceId;
        deviceId = getAndroidId();
        if (!deviceId.isEmpty()) return deviceId;
        // With allowCreate false and no ANDROID_ID, the result is the empty string.
        if (!allowCreate) return deviceId;
        // Dashes are removed, so the 36-character UUID becomes 32 hex characters.
        deviceId = getOrCreateUuid().replace("-", "");
        return deviceId;
    }

    public static SharedPreferences getSharedPreferences2(String name) {
        return AppContext.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getOrCreateUuid() {
        String uuid = "";
        SharedPreferences sp = getSharedPreferences2("com.fennevik.uuid");
        String key = "TIE_UUID";
        String s = sp.getString(key, "");
        // The first call generates a UUID and writes it synchronously with commit; later calls
        // return the stored value, so the fallback id stays stable.
        if (s.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor edit = sp.edit();
            edit.putString(key, uuid);
            edit.commit();
        } else {
            uuid = s;
        }
        return uuid;
    }

}
