/* Stand-in for SmartTabLayout's utils.v4.Bundler (the library is not served by the registry): builds a Bundle. */
package com.ogaclejapan.smarttablayout.utils.v4;

import android.os.Bundle;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Offers only these six put methods, while the library's Bundler also has putters for the other
 * Bundle value types.
 */
public final class Bundler {
    private final Bundle bundle;

    public Bundler() {
        this(null);
    }

    public Bundler(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public Bundler putInt(String key, int value) { bundle.putInt(key, value); return this; }

    public Bundler putLong(String key, long value) { bundle.putLong(key, value); return this; }

    public Bundler putString(String key, String value) { bundle.putString(key, value); return this; }

    public Bundler putBoolean(String key, boolean value) { bundle.putBoolean(key, value); return this; }

    public Bundler putSerializable(String key, Serializable value) { bundle.putSerializable(key, value); return this; }

    public Bundler putParcelable(String key, Parcelable value) { bundle.putParcelable(key, value); return this; }

    public Bundle get() {
        return bundle;
    }
}
