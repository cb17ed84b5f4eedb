package app.memory.monitor;

/**
 * Switch that enables the debug output of {@link Logger}.
 */
public class DebugConfig {

    /**
     * Read on every logging call with no synchronization, so a change made on one thread may not
     * be seen at once by another.
     */
    public static boolean debugEnabled = false;

    /**
     * The same switch read as a method (app.log10.LogUtils).
     */
    public static boolean isEnabled() {
        return debugEnabled;
    }

}
