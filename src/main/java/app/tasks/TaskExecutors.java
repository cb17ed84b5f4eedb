/*
 * Holds the executors that task work runs on. One shared INSTANCE builds a network I/O pool and a
 * background executor from ExecutorFactory, plus an executor that runs work directly on the
 * calling thread. mainThreadExecutor instead posts work to the Android main looper. Tasks.call
 * reaches the network pool through networkIoExecutorService.
 */
package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import android.os.Handler;
import android.os.Looper;

import taskimpl.ExecutorFactory;

public final class TaskExecutors {
    public static final TaskExecutors INSTANCE = new TaskExecutors();
    public final Executor backgroundExecutor;
    public final Executor immediateExecutor;
    public final ExecutorService networkIoExecutor;

    public TaskExecutors() {
        this.networkIoExecutor = ExecutorFactory.newNetworkIoExecutor();
        this.immediateExecutor = new ImmediateExecutor();
        this.backgroundExecutor = ExecutorFactory.newBackgroundExecutor();
    }

    public static Executor mainThreadExecutor() {
        // A new Handler is made on each call, and post queues the Runnable on the main thread
        // instead of running it inline.
        return new Handler(Looper.getMainLooper())::post;
    }

    public static ExecutorService networkIoExecutorService() {
        return INSTANCE.networkIoExecutor;
    }

    public static final class ImmediateExecutor implements Executor {
        @Override // java.util.concurrent.Executor
        public final void execute(Runnable runnable) {
            runnable.run();
        }
    }
}
