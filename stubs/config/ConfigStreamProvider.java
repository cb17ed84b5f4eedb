/* Stand-in for the Huawei AGConnect config's lazy input stream (the SDK is not served by the registry):
   hands the config file (agconnect-services.json) to FileDownloader when it is first read. */
package config;

import android.content.Context;
import java.io.InputStream;

public abstract class ConfigStreamProvider {
    private final Context context;

    public ConfigStreamProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract InputStream openStream(Context context);
}
