/*
 * Holds one process-wide monitor, which init creates lazily from the first context given and
 * returns on every later call; startHook takes a build flag and ignores it.
 */
package com.telnolio.permission.monitor;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * Dummy stub — no real monitoring.
 */
public class RealPermissionMonitor {
    public static volatile RealPermissionMonitor instance;
    public final Context context;

    public RealPermissionMonitor(Context ctx) { context = ctx; }

    @Keep public static RealPermissionMonitor init(Context ctx) {
        // The null check runs again inside the lock, so two threads racing through the first call
        // cannot both build an instance, and any later ctx is dropped.
        if (instance == null) {
            synchronized (RealPermissionMonitor.class) {
                if (instance == null) instance = new RealPermissionMonitor(ctx);
            }
        }
        return instance;
    }

    @Keep public void startHook(boolean isDebugBuild) {}
}
