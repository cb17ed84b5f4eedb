/*
 * Process-wide static state for the monitor: SDK and monitoring switches, app and process
 * identity, shared header and common parameter objects, the HTTP service and the identity
 * provider. Several getters fill a value on their first call and cache it. The header getters
 * write the current user and device ids from identityProvider into the shared objects before
 * returning them. All fields are public and mutable, so any code can replace them, and only
 * getCommonHeaders takes a lock.
 */
package apm.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.apm.insight.MonitorCrash;
import com.bytedance.apm.net.DefaultHttpServiceImpl;
import com.bytedance.services.apm.api.IHttpService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorGlobals {

    public static boolean sdkEnabled = false;

    public static boolean isSdkEnabled() {
        return sdkEnabled;
    }



    public static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    public static long launchTime;

    public static String processName;

    public static String channel;

    public static long lastEventTime;

    /**
     * Status 4 turns monitorEnabled off and any other value turns it on. The raw value is then
     * saved asynchronously to shared preferences.
     */
    public static void setMonitorStatus(int status) {
        if (status == 4) {
            monitorEnabled = false;
        } else {
            monitorEnabled = true;
        }
        storage.MonitorStorage.Holder.INSTANCE.preferences.edit().putInt("monitor_status_value", status).apply();
    }

    public static long sessionStartTime;

    public static String appVersion;

    public static String getAppVersion() {
        return appVersion;
    }

    /**
     * Returns the aid header value, or an empty string when headerParams is null or has no
     * non-empty aid.
     */
    public  static String getAppId() {
        if (headerParams != null && !TextUtils.isEmpty(headerParams.optString("aid"))) {
            return headerParams.optString("aid");
        } else {
            return "";
        }
    }

    public static JSONObject headerParams = new JSONObject();

    public static JSONObject commonParams = new JSONObject();

    /**
     * Refreshes device_id and uid in the shared map under the class lock and returns that same
     * map, not a copy.
     */
    public static Map<String, String> getCommonHeaders() {
        synchronized (MonitorGlobals.class) {
            if (headers != null) {
                headers.put("device_id", identityProvider.getDid());
                headers.put("uid", identityProvider.getUserId());
                return headers;
            }
        }
        return null;

    }



    public static Map<String, String> headers = new HashMap();

    public static IHttpService httpService = new DefaultHttpServiceImpl();

    public static boolean mainProcess;

    /**
     * Only a true result is cached, so a false result is recomputed on each call. A name with a
     * colon, such as app:push, gives false; any other name must equal the package name.
     */
    public static boolean isMainProcess() {
        if (mainProcess) {
            return true;
        }
        String pName = getProcessName();
        if (pName != null && pName.contains(":")) {
            mainProcess = false;
        } else {
            mainProcess = pName != null && appContext != null && pName.equals(appContext.getPackageName());
        }
        return mainProcess;
    }

    /**
     * Writes the current user_id and device_id into headerParams, printing and skipping any
     * failure, and returns the same object.
     */
    public static JSONObject getHeaderParams() {
        if (headerParams != null) {
            try {
                headerParams.put("user_id", identityProvider.getUserId());
                headerParams.put("device_id", identityProvider.getDid());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return headerParams;
    }

    public static long initTime = -1L;

    /**
     * -1 marks the value as unset, so the first call fixes the time and later calls return it.
     */
    public static long getInitTime() {
        if (initTime == -1L) {
            initTime = System.currentTimeMillis();
        }
        return initTime;
    }

    public static final String APP_KEY = "yuNttCSojTyxZods";

    public static String appKey;

    /**
     * Falls back to APP_KEY when appKey is null or empty.
     */
    public static String getAppKey() {
        if (TextUtils.isEmpty(appKey)) {
            return APP_KEY;
        }
        return appKey;
    }


    public static String currentProcessName;

    public static void setSdkEnabled(boolean enabled) {
        sdkEnabled = enabled;
        debug.DebugConfig.debugEnabled = isSdkEnabled();
    }

    /**
     * The name is cached only once it is non-empty, so an empty lookup is retried on the next
     * call.
     */
    public static String getProcessName() {
        if (TextUtils.isEmpty(currentProcessName)) {
            currentProcessName = com.bytedance.apm.common.utility.liilI1lI_2.Ilili();
        }
        return currentProcessName;
    }






    /**
     * Writes the pair to headerParams and, if present, to commonParams. Returns false when
     * headerParams is null or a put throws.
     */
    public static boolean putCommonParam(String key, String value) {
        if (headerParams == null) {
            return false;
        }
        try {
            headerParams.put(key, value);
            if (commonParams != null) {
                commonParams.put(key, value);
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static identity.IdentityProvider identityProvider = new identity.DefaultIdentityProvider();


    public static boolean initialized;

    public static volatile int monitorStatus = -1;

    public static boolean crashEnabled = true;

    public static String defaultValue = "";

    public static boolean reportingEnabled;

    public static boolean debugFlag = false;

    public static boolean monitorEnabled = true;

    public static ConfigSnapshot config;

    public static MonitorCrash crashMonitor = null;
}
