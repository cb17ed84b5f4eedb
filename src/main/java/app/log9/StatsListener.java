package app.log9;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener registered through AppLog.addStatsListener: onEventReady and onEventSent carry a
 * success flag, sendRequest takes a nullable body with url and id strings and may throw
 * JSONException, and recordEvent and recordPair take string values.
 */
public interface StatsListener {
    void onEventReady(boolean success, @Nullable JSONObject event);

    void sendRequest(boolean isSslFailed, @Nullable String encryptedBody, @NonNull String url,
                     @NonNull String sessionId, @NonNull String deviceId, @NonNull String userId,
                     @NonNull String url2) throws JSONException;

    void recordEvent(@NonNull String key, @NonNull String level, @NonNull String category);

    void recordPair(@NonNull String key, @NonNull String value);

    void onEventSent(boolean success, @NonNull JSONObject event);
}
