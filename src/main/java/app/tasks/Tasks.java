/*
 * Static entry points over TaskApi. call submits a Callable to the shared network I/O pool and
 * returns its Task. await blocks a worker thread until the task finishes, then returns its outcome
 * via TaskApi.resultOf.
 */
package app.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import taskimpl.TaskApi;

public class Tasks {
    public static TaskApi sTaskApi = new TaskApi();

    public static <TResult> Task<TResult> call(Callable<TResult> callable) {
        return sTaskApi.call(TaskExecutors.networkIoExecutorService(), callable);
    }

    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        // The thread check comes first, so even an already complete task cannot be awaited on the
        // UI thread.
        TaskApi.checkNotMainThread("await must not be called on the UI thread");
        // A finished task returns at once, with no listener registration and no latch wait.
        if (task.isComplete()) {
            return TaskApi.resultOf(task);
        }
        // Blocks until the task reports success or failure
        TaskApi.AwaitListener listener = new TaskApi.AwaitListener<>();
        task.addOnSuccessListener(listener).addOnFailureListener(listener);
        listener.latch.await();
        return TaskApi.resultOf(task);
    }
}
