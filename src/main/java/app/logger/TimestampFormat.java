/*
 * Builds a millisecond timestamp formatter with the zh-CN locale and the device default zone,
 * taken from defaultTimeZone$delegate. Only the zone sets it apart from LocalTimestampFormat.
 */
package app.logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class TimestampFormat extends Lambda<DateFormat> implements Function0<DateFormat> {
    public static final TimestampFormat INSTANCE = new TimestampFormat();

    public TimestampFormat() {
        super(0);
    }

    @Override
    public final DateFormat invoke() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", FileLogger.locale);
        // The zone comes through a lazy, so it is fixed at first use.
        simpleDateFormat.setTimeZone((TimeZone) FileLogger.defaultTimeZone$delegate.getValue());
        return simpleDateFormat;
    }
}
