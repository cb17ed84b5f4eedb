package im.zego.enjoycommon.util;

import android.os.SystemClock;

/**
 * Guards the KTV buttons against double taps: a click within 500 ms of the last accepted one is
 * reported as fast.
 */
public class CheckDoubleClick {

    private static final long MIN_CLICK_INTERVAL = 500L;
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
