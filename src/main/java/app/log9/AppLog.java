/*
 * Static facade over one shared AppConfigProvider, created as a ListSorter when the class loads;
 * init is guarded by a class lock and a flag, while the other methods forward to that provider
 * directly without checking the flag.
 */
package app.log9;

import core.Checks;
import core.ListSorter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * 只初始化一次
 */
public final class AppLog {
    public final static AppConfigProvider instance;

    static {
        instance = createInstance();
    }

    /**
     * Volatile so reads outside the lock see the latest value; it is only written inside init's
     * synchronized block.
     */
    public volatile static boolean initialized = false;

    /**
     * Called once by the static initializer; any other caller gets a new provider separate from
     * instance.
     */
    public static AppConfigProvider createInstance() {
        return new ListSorter();
    }

    public static void init(
            @NonNull Context context,
            @NonNull Function2 config,
            Activity activity
    ) {
        synchronized (AppLog.class) {
            // When Checks.logIf returns true, the already-initialized case, the call returns
            // without touching the instance.
            if (Checks.logIf(initialized, "Default AppLog is initialized, please create another instance by `new AppLogInstance()`")) {
                return;
            }

            // Set before instance.init runs, so if that call throws, a later init call still
            // returns early above.
            initialized = true;

            // fall back to the default store name when none is set
            if (TextUtils.isEmpty(config.getStoreName())) {
                // This writes into the caller's config object before it is handed to the instance.
                config.setStoreName("applog_stats");
            }

            instance.init(context, config, activity);
        }
    }

    public static void addStatsListener(StatsListener listener) {
        instance.addStatsListener(listener);
    }

    @AnyThread
    public static void setConfigCallback(@Nullable IdCallback callback) {
        instance.setIdCallback(callback);
    }

    public static void trackEvent(
            @NonNull String category, @Nullable JSONObject properties
    ) {
        instance.trackEvent(category, properties);
    }

    public static void onMiscEvent(@NonNull String category, @Nullable JSONObject params) {
        instance.onMiscEvent(category, params);
    }

    @NonNull
    public static String getDeviceId() {
        return instance.getDeviceId();
    }

    @NonNull
    public static String getSessionId() {
        return instance.getSessionId();
    }

    @NonNull
    public static String getSdkVersionName() {
        return instance.getSdkVersion();
    }

    public static void setDebug(boolean debug) {
        instance.setDebug(debug);
    }

    public static AppConfigProvider getInstance() {
        return instance;
    }

    public static AppLogOptions getOptions() {
        return instance.getOptions();
    }

    public static void setOptions(AppLogOptions options) {
        instance.setOptions(options);
    }
}
