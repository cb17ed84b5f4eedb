package app.log9;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Gets a timestamp and session id on session start and on batch events, whose info may be null.
 */
public interface SessionEventListener {

    void onSessionStart(long timestamp, @NonNull String sessionId);

    void onSessionBatchEvent(long timestamp, @NonNull String sessionId, @Nullable JSONObject eventInfo);
}
