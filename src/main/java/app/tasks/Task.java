/*
 * Abstract view of an asynchronous result. Callers check its state with isComplete, isCanceled and
 * isSuccessful, read getResult or getException, and attach listeners. Each add method returns a
 * Task, so registrations can be chained, as Tasks.await does.
 */
package app.tasks;

public abstract class Task<TResult> {


    public abstract TResult getResult();

    public abstract Task<TResult> addOnFailureListener(OnFailureListener onFailureListener);

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> onCompleteListener);

    public abstract boolean isComplete();

    public abstract boolean isCanceled();

    public abstract boolean isSuccessful();

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> onSuccessListener);

    public abstract Exception getException();
}
