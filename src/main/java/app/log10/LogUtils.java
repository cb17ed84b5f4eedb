/*
 * Static logging front end: the two error methods go through the replaceable sink, while info and
 * warn write to Logcat directly, using the sink only as an on/off switch together with
 * DebugConfig.
 */
package app.log10;

import android.util.Log;

import app.memory.monitor.DebugConfig;

/**
 * LogUtils日志工具类
 */
public class LogUtils {
    /**
     * Public and mutable; setting it to null silences every method here, and replacing it
     * redirects only error and errorMessage.
     */
    public static LogSink sink = new LogcatSink();

    public static void error(String tag, String msg, Throwable e) {
        if (sink != null) {
            sink.log(tag, msg, e);
        }
    }

    public static void errorMessage(String tag, String msg) {
        if (sink != null) {
            sink.log(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (sink != null && DebugConfig.isEnabled()) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (sink != null && DebugConfig.isEnabled()) {
            Log.w(tag, msg);
        }
    }

    public static void warn(String tag, String msg, Throwable ex) {
        if (sink != null && DebugConfig.isEnabled()) {
            Log.w(tag, msg, ex);
        }
    }

    public static void debug(String tag, String msg) {
        if (sink != null) {
            DebugConfig.isEnabled();
        }
    }

    /**
     * Default sink: logs at error level, and only while DebugConfig reports debugging enabled.
     */
    public static class LogcatSink implements LogSink {
        @Override
        public void log(String tag, String msg, Throwable e) {
            if (DebugConfig.isEnabled()) {
                Log.e(tag, msg, e);
            }
        }

        @Override
        public void log(String tag, String msg) {
            if (DebugConfig.isEnabled()) {
                Log.e(tag, msg);
            }
        }
    }
}
