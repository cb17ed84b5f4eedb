/*
 * Sends SDK messages to two sinks. Every call goes to FileLogger with the tag prefixed, and
 * FileLogger keeps or drops it by its own enabled flag. The call also writes to logcat when the
 * configured level allows it. The level is fixed at construction, and the constructor also runs
 * FileLogger.init.
 */
package app.logger;

import android.content.Context;
import android.util.Log;

import com.telnolio.playlink.logger.PlayLinkLogLevel;

import kotlin.jvm.internal.Intrinsics;

public final class PlayLinkLogger {
    /**
     * Compared by the number from getLevel. A message reaches logcat when this number is at most
     * the number of the message's own level, so a lower configured number lets more messages
     * through.
     */
    public final PlayLinkLogLevel level;

    public PlayLinkLogger(Context context, PlayLinkLogLevel logLevel) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(logLevel, "logLevel");
        this.level = logLevel;
        FileLogger.init(context);
    }

    public final void info(String customTag, String message) {
        Intrinsics.checkNotNullParameter(customTag, "customTag");
        Intrinsics.checkNotNullParameter(message, "message");
        // FileLogger is called before the level check, so the channel receives the message
        // whatever level is configured.
        FileLogger.info("PlayLinkSDK:" + customTag, message);
        // Equal numbers pass <=, so a logger configured at INFO does write info messages to
        // logcat.
        if (this.level.getLevel() <= PlayLinkLogLevel.INFO.getLevel()) {
            Log.i("PlayLinkSDK:" + customTag, message);
        }
    }

    public final void debug(String customTag, String message) {
        Intrinsics.checkNotNullParameter(customTag, "customTag");
        Intrinsics.checkNotNullParameter(message, "message");
        FileLogger.debug("PlayLinkSDK:" + customTag, message);
        if (this.level.getLevel() <= PlayLinkLogLevel.DEBUG.getLevel()) {
            // Only the tag is built here; nothing is written to logcat.
            new StringBuilder().append("PlayLinkSDK:").append(customTag);
        }
    }

    /**
     * Uses the bare prefix as the tag, without the colon and custom tag the other methods add, and
     * a fixed message.
     */
    public final void logFragmentRemovalError() {
        FileLogger.log(FileLogger.LogLevel.ERROR, "PlayLinkSDK", "cannot remove fragment");
        if (this.level.getLevel() <= PlayLinkLogLevel.ERROR.getLevel()) {
            Log.e("PlayLinkSDK", "cannot remove fragment");
        }
    }

    public final void warn(String customTag, String message) {
        Intrinsics.checkNotNullParameter(customTag, "customTag");
        Intrinsics.checkNotNullParameter(message, "message");
        FileLogger.warn("PlayLinkSDK:" + customTag, message);
        if (this.level.getLevel() <= PlayLinkLogLevel.WARN.getLevel()) {
            Log.w("PlayLinkSDK:" + customTag, message);
        }
    }

    public final void verbose(String customTag, String message) {
        Intrinsics.checkNotNullParameter(customTag, "customTag");
        Intrinsics.checkNotNullParameter(message, "message");
        FileLogger.verbose("PlayLinkSDK:" + customTag, message);
        if (this.level.getLevel() <= PlayLinkLogLevel.VERBOSE.getLevel()) {
            // Only the tag is built here; nothing is written to logcat.
            new StringBuilder().append("PlayLinkSDK:").append(customTag);
        }
    }

    /**
     * Only logcat receives the throwable; the FileLogger record keeps just the message.
     */
    public final void errorWithThrowable(String customTag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(customTag, "customTag");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        FileLogger.error("PlayLinkSDK:" + customTag, message);
        if (this.level.getLevel() <= PlayLinkLogLevel.ERROR.getLevel()) {
            Log.e("PlayLinkSDK:" + customTag, message, throwable);
        }
    }

    public final void error(String customTag, String message) {
        Intrinsics.checkNotNullParameter(customTag, "customTag");
        Intrinsics.checkNotNullParameter(message, "message");
        FileLogger.error("PlayLinkSDK:" + customTag, message);
        if (this.level.getLevel() <= PlayLinkLogLevel.ERROR.getLevel()) {
            Log.e("PlayLinkSDK:" + customTag, message);
        }
    }
}
