/*
 * Callback that receives the Exception of a failed task.
 */
package app.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
