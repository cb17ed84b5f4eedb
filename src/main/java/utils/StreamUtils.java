package utils;

import java.io.Closeable;

/**
 * Stream helpers of app.fileio.FileHandle.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Closes the stream, if any, ignoring any error from close. */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
