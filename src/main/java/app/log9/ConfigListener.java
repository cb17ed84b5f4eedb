package app.log9;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Three callbacks for configuration changes, registration and settings loads, each given a
 * possibly null JSON object.
 */
public interface ConfigListener {
    void onConfigChanged(@Nullable JSONObject config);

    void onRegistered(@Nullable JSONObject config);

    void onSettingsLoaded(@Nullable JSONObject config);
}
