package app.log9;

import core.Checks;

import androidx.annotation.Nullable;

/**
 * Looks up a provider by name, returning null for an empty name without calling the lookup.
 */
public final class LogInstanceUtil {
    @Nullable
    public static AppConfigProvider forName(String name) {
        return Checks.isEmpty(name) ? null : core.AnalysisHelper.getInstance(name);
    }
}
