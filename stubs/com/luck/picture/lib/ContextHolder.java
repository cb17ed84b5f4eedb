/* Stand-in for the PictureSelector fork's ContextHolder (not in the served 2.7.3 artifact): keeps the application context that MediaSelectUtil.initialize hands it. */
package com.luck.picture.lib;

import android.content.Context;

public final class ContextHolder {
    private static Context context;

    private ContextHolder() {
    }

    public static void initial(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
