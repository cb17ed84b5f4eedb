/*
 * Carries a send interval and a strategy.FileUtils2 policy taken from TimingConfig.Builder. The
 * constructor reads all five builder fields through static accessors but stores only
 * intervalMillis and policy. Callers set the builder's public fields directly, since it has no
 * build method.
 */
package telemetry;

public class TimingConfig {

    public long intervalMillis;

    public strategy.FileUtils2 policy;

    public TimingConfig(Builder builder) {
        Builder.isEnabled(builder);
        this.intervalMillis = Builder.getIntervalMillis(builder);
        Builder.isSendImmediately(builder);
        Builder.isRetryEnabled(builder);
        this.policy = Builder.getPolicy(builder);
    }

    public static final class Builder {

        public boolean enabled = false;

        /**
         * With the defaults, an unmodified builder gives a config whose interval is 60000 ms and
         * whose policy is null.
         */
        public long intervalMillis = 60000;

        public boolean sendImmediately = false;

        public boolean retryEnabled = true;

        public strategy.FileUtils2 policy;

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public static long getIntervalMillis(Builder builder) {
            return builder.intervalMillis;
        }

        public static boolean isSendImmediately(Builder builder) {
            return builder.sendImmediately;
        }

        public static boolean isRetryEnabled(Builder builder) {
            return builder.retryEnabled;
        }

        public static strategy.FileUtils2 getPolicy(Builder builder) {
            return builder.policy;
        }

    }

}
