/*
 * Supplies the default time zone to FileLogger's lazy delegate. The lazy reads it once, so a later
 * change of default zone is not seen.
 */
package app.logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.TimeZone;

public final class DefaultTimeZone extends Lambda implements Function0 {
    public static final DefaultTimeZone INSTANCE = new DefaultTimeZone();

    public DefaultTimeZone() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return TimeZone.getDefault();
    }
}
