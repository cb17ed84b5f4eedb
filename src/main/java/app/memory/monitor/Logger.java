package app.memory.monitor;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Logger dependency
 */
public final class Logger {

    /**
     * A minimal Logger
     */
    public interface Printer {

    }

    /**
     * A Logger without operation
     */
    public static class NoOpLogger implements Printer {

    }

    /**
     * Volatile so a replacement printer set on one thread is seen by logging calls on other
     * threads.
     */
    public static volatile Printer impl = new NoOpLogger();


    /**
     * 格式化错误日志及其堆栈信息
     */
    public static void error(@Nullable Throwable marker, @NonNull String message, @NonNull Object... args) {
        // Formatting happens even when debug output is off, so a bad format string or argument
        // mismatch throws here regardless of the switch.
        message = String.format(message, args) + "\n" + Log.getStackTraceString(marker);
        if (DebugConfig.debugEnabled) {
            // Passes the already formatted text as an argument, so any '%' left in the
            // message or stack trace is kept as is.
            message = String.format("%s", message);
            int messageLimit = 4000;
            // Messages of 4000 characters or more are split on newlines; the -1 limit keeps
            // trailing empty lines.
            if (message.length() >= messageLimit) {
                for (String m : message.split("\n", -1)) {
                }
            }
        }
    }


    /**
     * 格式化debug日志
     */
    public static void debug(@NonNull String message, @NonNull Object... args) {
        // Formatting is skipped entirely while debug output is off, so format errors only surface
        // when it is on.
        if (DebugConfig.debugEnabled) {
            message = String.format(message, args);
        } else {
            return;
        }
        int messageLimit = 4000;
        // Same 4000 character threshold and newline split as error.
        if (message.length() >= messageLimit) {
            for (String m : message.split("\n", -1)) {
            }
        }
    }

}
