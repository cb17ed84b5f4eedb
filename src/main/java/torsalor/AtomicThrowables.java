package torsalor;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Utility methods to work with Throwable errors atomically.
 *
 */
public final class AtomicThrowables {
/**
 * Shared terminal marker, compared by identity only; once a reference holds it, no further error
 * can be added.
 */
public static final Throwable NO_FURTHER = new NoFurtherExceptions();

    /**
     * Atomically takes the Throwable from the given reference, make it
     * a terminal state Throwable and return it, or null if
     * there was no error.
     *
     * @param <T> the value type
     * @param reference the reference to take the error from
     * @return the Throwable or null
     */
    public static <T> Throwable takeThrowable(AtomicReference<Throwable> reference) {
        // A plain read first, so a reference already in the terminal state is returned without a
        // write.
        Throwable throwable = reference.get();
        if (throwable != NO_FURTHER) {
            // getAndSet returns whatever was stored at the moment of the swap, which may differ
            // from the earlier read; null means no error was recorded.
            return reference.getAndSet(NO_FURTHER);
        }
        return throwable;
    }

    /**
     * Atomically adds the Throwable error to the field or a CompositeException if there
     * is already a Throwable error present in the field.
     * @param <T> the value type
     * @param field the container holding the current error
     * @param addition the new error to add
     * @return true if the error was added, false if the field is already in the terminal state
     */
    public static <T> boolean addThrowable(AtomicReference<Throwable> field, Throwable addition) {
        // CAS retry loop: another thread may change the field between the read and the
        // compareAndSet.
        for (;;) {
            Throwable current = field.get();
            // Terminal state: the error is dropped and the caller is told so.
            if (current == NO_FURTHER) {
                return false;
            }
            Throwable update;
            if (current == null) {
                update = addition;
            } else {
                // An existing error is kept and combined with the new one, so repeated adds nest
                // composites.
                update = new CompositeException(current, addition);
            }

            if (field.compareAndSet(current, update)) {
                return true;
            }
        }
    }

    /**
     * Returns the Throwable as an Exception, or rethrows it unchecked if it is not one.
     * @param <E> the type to throw
     * @param ex the throwable
     * @throws E just to allow the compiler be happy
     */
    @SuppressWarnings("unchecked")
    public static <E extends Throwable> Exception toException(Throwable ex) throws E {
        // A non-Exception Throwable is thrown unchecked through the generic cast; the method only
        // returns when the value is an Exception.
        if (!(ex instanceof Exception)) {
            throw (E)ex;
        }
        return (Exception)ex;
    }

    /**
     * Converts the Throwable instances into a RuntimeException instance
     * if necessary.
     * @param ex the exception
     * @return the RuntimeException instance
     */
    public static RuntimeException toRuntimeException(Throwable ex) {
        // Errors are rethrown as they are instead of being wrapped.
        if (ex instanceof Error) {
            throw (Error)ex;
        }
        if (ex instanceof RuntimeException) {
            return (RuntimeException)ex;
        }
        // Checked throwables are wrapped, with the original as the cause.
        return new RuntimeException(ex);
    }

    /**
     * A Throwable representing a no further Throwable state.
     */
    public static final class NoFurtherExceptions extends Throwable {
        private static final long serialVersionUID = -4649703670690200604L;

        public NoFurtherExceptions() {
            super("No further exceptions");
        }

        /**
         * Skipping the stack capture keeps the one shared instance cheap, and it carries no trace.
         */
        @Override
        public Throwable fillInStackTrace() {
            return this;
        }
    }
}
