/* Stand-in for the Huawei AGConnect instance initializer (the SDK is not served by the registry):
   remembers the application context it was initialized with. */
package core;

import android.content.Context;

public final class LambdaBase {
    private static Context context;

    private LambdaBase() {
    }

    public static synchronized void initialize(Context ctx) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }
}
