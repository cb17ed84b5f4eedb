/*
 * Builds a year-month-day formatter with the fixed zh-CN locale and the Asia/Shanghai zone.
 * FileLogger's lazy delegate calls invoke once and keeps the result.
 */
package app.logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class DateOnlyFormat extends Lambda<DateFormat> implements Function0<DateFormat> {
    public static final DateOnlyFormat INSTANCE = new DateOnlyFormat();

    public DateOnlyFormat() {
        super(0);
    }

    @Override
    public final DateFormat invoke() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", FileLogger.locale);
        // Setting this zone means the date rolls over at midnight Shanghai time, not device
        // midnight.
        simpleDateFormat.setTimeZone((TimeZone) FileLogger.shanghaiTimeZone$delegate.getValue());
        return simpleDateFormat;
    }
}
