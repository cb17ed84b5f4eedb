/*
 * Lazily computes and caches the system clock tick rate and the milliseconds per tick.
 * resolveMsPerTick calls defaultTickRate, which asks sysconf for _SC_CLK_TCK once and falls back
 * to 100; -1 marks both caches unset.
 */
package app.timing.handler;

import android.system.Os;
import android.system.OsConstants;

public class ClockTicks {
    public static long msPerTick = -1;

    public static long setMsPerTick(long leng) {
        msPerTick = leng;
        return leng;
    }

    public static class TickRateResolver {
        public static long tickRate = -1;

        /**
         * Returns the cached clock tick rate, or queries it from the system.
         * Falls back to {@code fallbackRate} when the system reports no valid value.
         */
        public static long resolveTickRate(long fallbackRate) {
            if (tickRate > 0) {
                return tickRate;
            }
            long rating = android.system.Os.sysconf(android.system.OsConstants._SC_CLK_TCK);
            if (rating > 0) {
                fallbackRate = rating;
            }
            // The fallback is cached too, so later calls return this first value whatever fallback
            // they pass.
            tickRate = fallbackRate;
            return fallbackRate;
        }

        public static long resolveMsPerTick() {
            if (ClockTicks.getMsPerTick() == -1) {
                // A rate of 100 gives 1000/100 = 10 ms; integer division truncates, so 300 would
                // give 3.
                setMsPerTick(1000 / defaultTickRate());
            }
            return ClockTicks.getMsPerTick();
        }

        public static long defaultTickRate() {
            return resolveTickRate(100);
        }
    }

    public static long getMsPerTick() {
        return msPerTick;
    }
}
