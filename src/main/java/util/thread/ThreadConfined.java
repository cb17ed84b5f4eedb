/*
 * Pairs a value with the thread that created the wrapper, and refuses to hand the value to any
 * other thread.
 */
package util.thread;

public class ThreadConfined<T> {

    public final T value;

    public final Thread ownerThread;

    public ThreadConfined(T value) {
        this.value = value;
        // Captured at construction, so the owner is whichever thread ran the constructor, not the
        // thread that first reads the value.
        this.ownerThread = Thread.currentThread();
    }

    public boolean isOwnerThread() {
        return ownerThread == Thread.currentThread();
    }

    public T getValue() {
        if (!isOwnerThread()) {
            // Reads from any other thread fail instead of returning the value. On the owner
            // thread, a null value is returned as is.
            throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
        }
        return value;
    }

}
