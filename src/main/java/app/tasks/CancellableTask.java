/*
 * Declares a task callback that can be cancelled and receives the finished Task through
 * onComplete.
 */
package app.tasks;

public interface CancellableTask<TResult> {
    void cancel();

    void onComplete(Task<TResult> task);
}
