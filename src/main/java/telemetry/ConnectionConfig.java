/*
 * Assembles connection settings from a ConnectionConfig.Builder. As a side effect, it switches the
 * monitoring SDK on or off through MonitorGlobals.setSdkEnabled. Only four builder fields affect
 * the outcome: verbose, timing, listener and allowRetry. Every other accessor returns a fixed
 * value whatever the builder holds.
 */
package telemetry;

import apm.tasks.MonitorGlobals;

public class ConnectionConfig {

    public int timeoutMillis;

    public long backoffMillis;

    public long maxDelayMillis;

    public boolean connected;

    public boolean compressed;

    public boolean verbose;

    public callback.FileUtils listener;

    public TimingConfig timing;

    /**
     * Resulting numbers: timeoutMillis is 1000 (from getInterval), backoffMillis is 20000 (from
     * getTimeoutMillis), and maxDelayMillis is 1000 (from getBackoffMillis). connected and
     * compressed are always false.
     */
    public ConnectionConfig(Builder builder) {
        timeoutMillis = Builder.getInterval(builder);
        Builder.isCompressed(builder);
        connected = false;
        backoffMillis = Builder.getTimeoutMillis(builder);
        Builder.getConnectTimeoutMillis(builder);
        Builder.getUserAgent(builder);
        Builder.getBaseUrl(builder);
        Builder.getHandler(builder);
        Builder.isDebug(builder);
        compressed = false;
        maxDelayMillis = Builder.getBackoffMillis(builder);
        // verbose takes builder.verbose through the accessor named isAllowRetry.
        verbose = Builder.isAllowRetry(builder);
        Builder.getMaxDelayMillis(builder);
        Builder.getMaxRetries(builder);
        timing = Builder.getTiming(builder);
        listener = Builder.getLogger(builder);
        // Sets the shared MonitorGlobals flag from builder.allowRetry. For example, a builder with
        // allowRetry false and verbose true still passes false here.
        MonitorGlobals.setSdkEnabled(Builder.isActive(builder));
    }

    /**
     * Public mutable fields are set directly by callers. They default to false and null.
     */
    public static final class Builder {

        public boolean allowRetry;

        public boolean verbose;

        public TimingConfig timing;

        public callback.FileUtils listener;

        public static int getInterval(Builder builder) {
            return 1000;
        }

        public static boolean isCompressed(Builder builder) {
            return false;
        }

        public static long getTimeoutMillis(Builder builder) {
            return 20000L;
        }

        public static long getConnectTimeoutMillis(Builder builder) {
            return 15000;
        }

        public static String getUserAgent(Builder builder) {
            return null;
        }

        public static String getBaseUrl(Builder builder) {
            return null;
        }

        public static handler.FileUtils getHandler(Builder builder) {
            return null;
        }

        public static boolean isDebug(Builder builder) {
            return false;
        }

        public static long getBackoffMillis(Builder builder) {
            return 1000;
        }

        public static boolean isAllowRetry(Builder builder) {
            return builder.verbose;
        }

        public static long getMaxDelayMillis(Builder builder) {
            return 30000L;
        }

        public static int getMaxRetries(Builder builder) {
            return 0;
        }

        public static TimingConfig getTiming(Builder builder) {
            return builder.timing;
        }

        public static callback.FileUtils getLogger(Builder builder) {
            return builder.listener;
        }

        /**
         * Reads allowRetry; this is the value the constructor passes to setSdkEnabled.
         */
        public static boolean isActive(Builder builder) {
            return builder.allowRetry;
        }

    }

}
