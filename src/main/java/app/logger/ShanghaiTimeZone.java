/*
 * Supplies the fixed Asia/Shanghai zone to FileLogger's lazy delegate. TimeZone.getTimeZone
 * returns GMT instead of throwing when an ID is unknown.
 */
package app.logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.TimeZone;

public final class ShanghaiTimeZone extends Lambda implements Function0 {
    public static final ShanghaiTimeZone INSTANCE = new ShanghaiTimeZone();

    public ShanghaiTimeZone() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return TimeZone.getTimeZone("Asia/Shanghai");
    }
}
