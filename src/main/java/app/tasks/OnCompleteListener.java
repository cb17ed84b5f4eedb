/*
 * Callback that receives the Task itself once it is reported complete.
 */
package app.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
