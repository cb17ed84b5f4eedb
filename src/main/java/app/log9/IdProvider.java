package app.log9;

import androidx.annotation.Nullable;

/**
 * Supplies an id on request, or null when none is available.
 */
public interface IdProvider {
    @Nullable
    String getId();
}
