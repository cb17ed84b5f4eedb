/*
 * Builds a millisecond timestamp formatter with the zh-CN locale, pinned to Asia/Shanghai rather
 * than the device zone; otherwise it matches TimestampFormat.
 */
package app.logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class LocalTimestampFormat extends Lambda<DateFormat> implements Function0<DateFormat> {
    public static final LocalTimestampFormat INSTANCE = new LocalTimestampFormat();

    public LocalTimestampFormat() {
        super(0);
    }

    @Override
    public final DateFormat invoke() {
        // Example: instant 0 formats as 1970-01-01 08:00:00.000, because the zone is UTC+8.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", FileLogger.locale);
        simpleDateFormat.setTimeZone((TimeZone) FileLogger.shanghaiTimeZone$delegate.getValue());
        return simpleDateFormat;
    }
}
