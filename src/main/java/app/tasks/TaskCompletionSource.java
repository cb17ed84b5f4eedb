/*
 * Producer side of a task: it owns one TaskImpl, hands it out typed as Task through getTask, and
 * completes it with setResult or setException.
 */
package app.tasks;

import taskimpl.TaskImpl;

public class TaskCompletionSource<TResult> {
    public final TaskImpl<TResult> task = new TaskImpl<>();

    public void setException(Exception exc) {
        this.task.setException(exc);
    }

    public Task<TResult> getTask() {
        return this.task;
    }

    public void setResult(TResult result) {
        this.task.setResult(result);
    }
}
