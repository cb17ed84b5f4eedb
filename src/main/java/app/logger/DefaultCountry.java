/*
 * Supplies the country code of the default locale to FileLogger's lazy delegate on first read. The
 * code is empty if the locale has no country.
 */
package app.logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;

public final class DefaultCountry extends Lambda<String> implements Function0<String> {
    public static final DefaultCountry INSTANCE = new DefaultCountry();

    public DefaultCountry() {
        super(0);
    }

    @Override
    public final String invoke() {
        return Locale.getDefault().getCountry();
    }
}
