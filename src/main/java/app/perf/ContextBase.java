/*
 * Abstract base that stores an Android context and a ConfigSource exactly as given, for subclasses
 * to use.
 */
package app.perf;

import config.ConfigSource;

import android.content.Context;

public abstract class ContextBase {

    public Context context;

    public ConfigSource settings;

    public ContextBase(Context context, ConfigSource settings) {
        this.context = context;
        this.settings = settings;
    }
}
