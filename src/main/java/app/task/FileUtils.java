package app.task;

import android.os.HandlerThread;

/**
 * The HandlerThread helpers TaskScheduler2 names: a started thread for its control handler, and a
 * safe quit of it at shutdown.
 */
public class FileUtils {

    /** Creates and starts a HandlerThread, so its looper is ready for a Handler. */
    public static HandlerThread createHandlerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }

    /** Quits the thread's looper after the messages already due; a null thread is ignored. */
    public static void quitHandlerThread(HandlerThread thread) {
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
