/*
 * Holds two shared executors: a one-thread scheduler for dump checks and a general pool. The
 * static block lets the general pool's core thread end after 30 idle seconds, so an unused pool
 * holds no threads.
 */
package app.memory.monitor;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Static thread pools
 *
 */
public class ThreadPools {

    public static final ScheduledExecutorService dumpScheduler = Executors.newScheduledThreadPool(1, new NamedThreadFactory("CheckToDump"));

    public static final ThreadPoolExecutor normalExecutor = new ThreadPoolExecutor(1, 5, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new NamedThreadFactory("Normal"));

    static {
        normalExecutor.allowCoreThreadTimeOut(true);
    }

}
