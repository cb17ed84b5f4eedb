/*
 * Plugin contract: a name, an availability check for a Context, and a nullable result that holds a
 * message and a success flag.
 */
package apm.bridge;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * APM System Plugin Interface Definition
 */
public interface MonitorPlugin {
    String getName();

    @Nullable
    PluginResult createResult(@NonNull Context context);

    boolean checkAvailable(Context context);

    class PluginResult{
        public String message;
        public boolean success;
    }
}
