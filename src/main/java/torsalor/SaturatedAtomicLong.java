package torsalor;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Lock-free helpers for request counters, where Long.MAX_VALUE means unbounded.
 */
public final class SaturatedAtomicLong {

    /**
     * Adds two long values and saturates the result.
     * @param a the first value
     * @param b the second value
     * @return the result or Long.MAX_VALUE if overflow happened
     */
    public static long saturatedAdd(long a, long b) {
        // A sum above Long.MAX_VALUE wraps to a negative value, for example MAX_VALUE + 1; it is
        // clamped back to MAX_VALUE. This holds only for non-negative inputs.
        long u = a + b;
        if (u < 0) {
            return Long.MAX_VALUE;
        }
        return u;
    }

    /**
     * Concurrent long add helper that saturates.
     * @param requested the atomic long holding the current requested value
     * @param n the value to add, must be positive (not verified)
     * @return the original value before add
     */
    public static long addSaturated(AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            // An unbounded counter stays unbounded and is never written.
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = saturatedAdd(r, n);
            if (requested.compareAndSet(r, u)) {
                // Returns the value before the add, so a caller can see whether it was zero.
                return r;
            }
        }
    }

    /**
     * Concurrent subtract helper; Long.MAX_VALUE stays unbounded, a negative
     * result is reported and stored as zero.
     * @param requested the atomic long holding the current requested value
     * @param n the value to subtract
     * @return the new value
     */
    public static long decrementRequested(AtomicLong requested, long n) {
        for (;;) {
            final long r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }

            // Example: with r = 3 and n = 5, u is -2, which is reported and then stored as 0.
            long u = r - n;
            if (u < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0L;
            }

            // If another thread changed the value in between, the loop recomputes from the fresh
            // value.
            if (requested.compareAndSet(r, u)) {
                return u;
            }
        }
    }

}
