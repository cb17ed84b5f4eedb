package app.log9;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Receives an id result on any thread; IdResult wraps a single id that may be null, and
 * AppLog.setConfigCallback registers one.
 */
public interface IdCallback {
    @AnyThread
    void onIdLoaded(@NonNull IdCallback.IdResult result);

    final class IdResult {
        @Nullable
        public final String id;

        public IdResult(@Nullable String id) {
            this.id = id;
        }
    }
}
