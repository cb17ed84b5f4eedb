package torsalor;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An AtomicReference wrapper for Throwable errors.
 *
 */
public final class AtomicThrowableRef extends AtomicReference<Throwable> {
    private static final long serialVersionUID = 3949248817947090603L;

    /**
     * Atomically takes the Throwable from this reference, make it a terminal state
     * Throwable and return it, or null if there was no error.
     * 
     * @return the Throwable or null
     */
    public Throwable takeThrowable() {
        // Once taken, this reference stays terminal and later addThrowable calls return false.
        return AtomicThrowables.takeThrowable(this);
    }

    /**
     * Adds the Throwable error to this reference or a CompositeException if there
     * is already a Throwable error present in the field.
     * 
     * @param addition the new error to add
     * @return true if the error was added, false if this reference is already in the terminal state
     */
    public boolean addThrowable(Throwable addition) {
        // Returns false after takeThrowable has been called; the caller then has to handle the
        // error itself.
        return AtomicThrowables.addThrowable(this, addition);
    }
}
