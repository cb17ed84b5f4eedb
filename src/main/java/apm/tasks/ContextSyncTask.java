/*
 * Runnable that syncs context data for the range startTime to endTime through a new
 * ContextSyncWorker, optionally forced.
 */
package apm.tasks;

import android.content.Context;

import sync.ContextSyncWorker;

public class ContextSyncTask implements Runnable{

    public final Context appContext;
    public final long startTime;
    public final long endTime;
    public final boolean forceSync;


    public ContextSyncTask(Context app, long after, long before, boolean forceSync) {
        this.appContext = app;
        this.startTime = after;
        this.endTime = before;
        this.forceSync = forceSync;
    }

    @Override
    public void run() {
        // Any Exception from creating the worker or syncing is caught and dropped, so it does not
        // reach the executor running this task.
        try {
            ContextSyncWorker contextStore = new ContextSyncWorker(appContext);
            contextStore.sync(startTime, endTime, forceSync, null);
        } catch (Exception ignored) {

        }
    }

}
