/*
 * Holds a retry count and a delay. Callers create one with RetryPolicy.builder() and then build(),
 * which copies the builder's two fields.
 */
package telemetry;

public class RetryPolicy {

    public int maxAttempts;

    public long delayMillis;

    public RetryPolicy(Builder builder) {
        this.maxAttempts = Builder.getAttempts(builder);
        this.delayMillis = Builder.getMaxDelay(builder);
    }

    public static final class Builder {

        public int attempts = 0;

        /**
         * Integer.MAX_VALUE is widened to long here. An untouched builder therefore yields
         * maxAttempts 0 and delayMillis 2147483647.
         */
        public long maxDelayMillis = Integer.MAX_VALUE;

        public static int getAttempts(Builder builder) {
            return builder.attempts;
        }

        public static long getMaxDelay(Builder builder) {
            return builder.maxDelayMillis;
        }

        public RetryPolicy build() {
            return new RetryPolicy(this);
        }

    }

    public static Builder builder() {
        return new Builder();
    }

}
