package app.logger;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Logging setup entry point; init only checks the context is non-null and keeps no reference to
 * it.
 */
public final class LogInitializer {
    static {
        // The combined coroutine context is built but not kept.
        Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null));
    }

    public static final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
