package app.log9;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Batch upload callback: onSuccess may get a null response; onFailure gets nothing.
 */
public interface BatchListener {
    void onSuccess(@Nullable JSONObject response);
    void onFailure();
}
