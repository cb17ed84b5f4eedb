/*
 * Routes Runnables to three lazily built executors held in static fields: a control Handler on a
 * HandlerThread, a three-thread I/O pool, and a one-thread low-priority worker pool for log
 * TypedTasks. Each execute or runOnControlThread call pushes back a delayed idle task on the
 * control handler that tears all three down. Failures on the I/O path fall back to the control
 * thread, which falls back to running on the caller. After teardown, the lazy getters rebuild
 * whatever the next call needs.
 */
package app.task;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Description:Schedule tasks between single thread , Executor and sub thread
 */
public class TaskScheduler2 {

    /**
     * Null until the first getControlHandler call and again after idle shutdown.
     */
    public static Handler controlHandler = null;

    public static ExecutorService ioPool = null;

    public static ThreadPoolExecutor workerPool = null; // 线程池

    public static HandlerThread controlThread = null;
    /**
     * When true, deferIdleShutdown only cancels the pending shutdown and does not repost it.
     */
    public static boolean keepAlive = false;

    // Releases the pools and the control thread once the scheduler has been idle
    public static Runnable idleShutdownTask = new Runnable() {
        @Override
        public void run() {
            final ExecutorService pool = getIoPool();
            if (pool != null) {
                final List<Runnable> pending = pool.shutdownNow();
                if (pending != null) {
                    final int pendingSize = pending.size();
                }
            }
            // Clearing the fields makes the lazy getters build fresh instances on the next call
            // instead of returning shut-down ones.
            setIoPool(null);
            FileUtils.quitHandlerThread(getControlThread());
            setControlThread(null);
            setControlHandler(null);
            if (workerPool != null) {
                workerPool.shutdownNow();
            }
            workerPool = null;
        }
    };

    /**
     * Runs inline on the caller's thread only when no handler exists or its thread has quit; getControlHandler normally
     * creates one.
     */
    public static void runOnControlThread(Runnable runnable) {
        deferIdleShutdown();

        if (runnable != null) {
            final Handler handler = getControlHandler();
            if (handler != null) {
                // Handler.post returns false when the looper is quitting, for example just after
                // idle shutdown, so the task runs inline rather than being lost.
                if (!handler.post(runnable)) {
                    runnable.run();
                }
            }
            else {
                runnable.run();
            }
        }
    }

    public static Handler setControlHandler(final Handler handler) {
        controlHandler = handler;
        return controlHandler;
    }

    public static ExecutorService setIoPool(final ExecutorService executor) {
        ioPool = executor;
        return ioPool;
    }

    public static void execute(Runnable runnable) {
        deferIdleShutdown();

        if (runnable != null) {
            // Only a TypedTask whose type is log, compared case-insensitively, goes to the worker
            // pool; other Runnables, including other TypedTask types, use the I/O pool.
            if (runnable instanceof TypedTask && TypedTask.TYPE_LOG.equalsIgnoreCase(((TypedTask) runnable).getRunnableType())) {
                executeOnWorkerPool(runnable);
            }
            else {
                final ExecutorService pool = getIoPoolLazy();
                // Covers a pool shut down by idleShutdownTask after it was fetched; the catch
                // below covers the same case at submit time.
                if (pool == null || pool.isShutdown()) {
                    runOnControlThread(runnable);
                }
                else {
                    try {
                        pool.execute(runnable);
                    }
                    catch (RejectedExecutionException e) {
                        runOnControlThread(runnable);
                    }
                }
            }
        }
    }

    public static ExecutorService getIoPool() {
        return ioPool;
    }

    public static void setKeepAlive(boolean enableKeepAlive) {
        keepAlive = enableKeepAlive;
        if (enableKeepAlive) {
            deferIdleShutdown();
        }
        else {
            // Turning keep-alive off arms the shorter five-minute delay (300000 ms); unlike
            // deferIdleShutdown, scheduleIdleShutdown posts even while keepAlive is true.
            scheduleIdleShutdown();
        }
    }

    public static void scheduleIdleShutdown() {
        Handler handler = getControlHandler();
        if (handler != null) {
            handler.removeCallbacks(idleShutdownTask);
            handler.postDelayed(idleShutdownTask, 300000L);
        }
    }

    public static void deferIdleShutdown() {
        Handler handler = getControlHandler();
        if (handler != null) {
            handler.removeCallbacks(idleShutdownTask);
            if (!keepAlive) {
                // Example: calls at 0 and 4 minutes leave one pending shutdown, due at 14 minutes,
                // because each call removes the previous one first.
                handler.postDelayed(idleShutdownTask, 600000L);
            }
        }
    }

    public static Handler getControlHandler() {
        if (controlHandler == null) {
            synchronized (TaskScheduler2.class) {
                // The second check under the class lock stops two first callers from each building
                // a control thread.
                if (controlHandler == null) {
                    controlThread = FileUtils.createHandlerThread("SingleThreadControl");
                    controlHandler = new Handler(controlThread.getLooper());
                }
            }
        }

        return controlHandler;
    }

    public static void executeOnWorkerPool(Runnable runnable) {
        ThreadPoolExecutor loggerPool = getWorkerPool();
        // A shut-down pool drops the task, with no fallback like the I/O path has.
        if (!loggerPool.isShutdown()) {
            loggerPool.execute(runnable);
        }
    }

    public static ThreadPoolExecutor getWorkerPool() {
        if (workerPool == null) {
            synchronized (TaskScheduler2.class) {
                if (workerPool == null) {

                    // Core size 0 and max 1: the first queued task starts one minimum-priority
                    // thread that exits after 10 idle seconds, while up to 30 tasks wait.
                    workerPool = new ThreadPoolExecutor(0, 1, 10L, TimeUnit.SECONDS, new ArrayBlockingQueue(30), new ThreadFactory() {
                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(r);
                            thread.setPriority(Thread.MIN_PRIORITY);
                            return thread;
                        }
                    }, new ThreadPoolExecutor.DiscardOldestPolicy());

                    // This no-op handler replaces DiscardOldestPolicy, so a task arriving while
                    // the thread is busy and 30 are queued is discarded silently.
                    workerPool.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                        @Override
                        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        }
                    });

                }
            }
        }

        return workerPool;
    }

    public static ExecutorService getIoPoolLazy() {
        if (ioPool == null) {
            synchronized (TaskScheduler2.class) {
                if (ioPool == null) {
                    // Fixed pools use an unbounded queue, so rejection here follows only shutdown.
                    ioPool = Executors.newFixedThreadPool(3);
                }
            }
        }

        return ioPool;
    }

    public static HandlerThread getControlThread() {
        return controlThread;
    }

    public static HandlerThread setControlThread(HandlerThread handler) {
        controlThread = handler;
        return controlThread;
    }
}
