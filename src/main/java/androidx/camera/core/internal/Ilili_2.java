/*
 * Reads an executor from a ThreadConfig under its liII key, passing the caller's executor along.
 */
package androidx.camera.core.internal;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public final class Ilili_2 {
    @Nullable
    public static Executor iI1ill1I(ThreadConfig config, @Nullable Executor executor) {
        return config.llIi1ilI1(ThreadConfig.liII, executor);
    }
}
