/*
 * Collects log records into a bounded in-memory channel while a global switch is on. Each level
 * helper checks its arguments and forwards to log, which stamps the current time, wraps the call
 * in a LogMessage and offers it to logChannel without blocking. Shared static state is the enabled
 * flag, the channel, a fixed zh-CN locale, and lazily built zones and date formats; the formatter
 * factories in this package read locale and the zone lazies from here.
 */
package app.logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;


import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

@SuppressLint("StaticFieldLeak")
public final class FileLogger {
    /**
     * Starts false, so every log call returns at once until something sets it. It is read on each
     * call without a lock.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    public static final Locale locale = new Locale("zh", "CN");
    /**
     * Resolved on first read by a formatter factory. LazyKt.lazy synchronizes by default, so
     * concurrent first reads still build one zone.
     */
    public static final Lazy shanghaiTimeZone$delegate = LazyKt.lazy(ShanghaiTimeZone.INSTANCE);
    public static final Lazy defaultTimeZone$delegate = LazyKt.lazy(DefaultTimeZone.INSTANCE);
    private static final Lazy defaultCountry$delegate = LazyKt.lazy(DefaultCountry.INSTANCE);
    /**
     * Each format lazy holds one SimpleDateFormat instance, and every reader of that lazy shares
     * it.
     */
    private static final Lazy localTimestampFormat$delegate = LazyKt.lazy(LocalTimestampFormat.INSTANCE);
    private static final Lazy timestampFormat$delegate = LazyKt.lazy(TimestampFormat.INSTANCE);
    private static final Lazy dateOnlyFormat$delegate = LazyKt.lazy(DateOnlyFormat.INSTANCE);

    static {
        // The scope and the exception handler are created but not kept.
        CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        new CoroutineErrorHandler(CoroutineExceptionHandler.Key);
    }

    /**
     * Holds up to 1000 pending records. log uses the non-suspending offer, so when the buffer is
     * full offer returns false and the record is dropped; the caller does not wait.
     */
    public static final Channel<LogMessage> logChannel = ChannelKt.Channel(1000, BufferOverflow.SUSPEND, null);

    /**
     * Declared from lowest to highest severity. log stores the level in the record but does not
     * filter on it.
     */
    public enum LogLevel {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR
    }

    /**
     * Writes the exception and its stack trace to logcat under the tag FileLogger. A null message
     * appears as the text null.
     */
    private static final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        public CoroutineErrorHandler(CoroutineExceptionHandler.Key key) {
            super(key);
        }

        @Override
        public final void handleException(CoroutineContext context, Throwable exception) {
            String message = exception.getMessage();
            Log.e("FileLogger", "Coroutine exception: " + message, exception);
        }
    }

    /**
     * One immutable record per call. equals and hashCode cover all four fields, so two calls with
     * the same text in the same millisecond compare equal.
     */
    public static final class LogMessage {
        public final LogLevel level;
        public final String msg;
        public final String tag;
        public final long time;

        public LogMessage(LogLevel level, String tag, String msg, long time) {
            Intrinsics.checkNotNullParameter(level, "level");
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(msg, "msg");
            this.level = level;
            this.tag = tag;
            this.msg = msg;
            this.time = time;
        }

        @Override
        public final boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LogMessage)) {
                return false;
            }
            LogMessage logMessage = (LogMessage) other;
            if (this.level != logMessage.level) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tag, logMessage.tag)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.msg, logMessage.msg)) {
                return false;
            }
            return this.time == logMessage.time;
        }

        @Override
        public final int hashCode() {
            // Uses the usual multiply-by-31 combination. Long.hashCode XORs the high and low
            // 32-bit halves of time, so for time 1 the last term is 1.
            return (((((this.level.hashCode() * 31) + this.tag.hashCode()) * 31) + this.msg.hashCode()) * 31) + Long.hashCode(this.time);
        }

        @Override
        public final String toString() {
            return "LogMessage(level=" + this.level + ", tag=" + this.tag + ", msg=" + this.msg + ", time=" + this.time + ')';
        }
    }

    /**
     * Unlike the helpers, this method does not null-check its own arguments; the LogMessage
     * constructor rejects a null level, tag or msg.
     */
    public static void log(LogLevel level, String tag, String msg) {
        if (!enabled.get()) {
            return;
        }
        // The timestamp is epoch milliseconds taken when the record is enqueued.
        logChannel.offer(new LogMessage(level, tag, msg, System.currentTimeMillis()));
    }

    public static void debug(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        log(LogLevel.DEBUG, tag, msg);
    }

    public static void error(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        log(LogLevel.ERROR, tag, msg);
    }

    public static void info(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        log(LogLevel.INFO, tag, msg);
    }

    /**
     * Rejects a null context and changes no state.
     */
    public static void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public static void verbose(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        log(LogLevel.VERBOSE, tag, msg);
    }

    public static void warn(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        log(LogLevel.WARN, tag, msg);
    }
}
