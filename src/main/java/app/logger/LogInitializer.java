package app.logger;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.I11lIiIi_2;
import kotlinx.coroutines.lIiIIl1ii_2;
import kotlinx.coroutines.lill1i_2;

/**
 * Logging setup entry point; init only checks the context is non-null and keeps no reference to
 * it.
 */
public final class LogInitializer implements lill1i_2 {
    static {
        // The combined coroutine context is built but not kept.
        I11lIiIi_2.Ilili().plus(lIiIIl1ii_2.Ilili(null, 1, null));
    }

    public static final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
