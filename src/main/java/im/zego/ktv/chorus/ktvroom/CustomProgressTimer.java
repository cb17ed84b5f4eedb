/*
 * Runs a runnable repeatedly on the Android main thread: a java.util.Timer fires on its own
 * thread, and each tick posts the runnable to a main-looper Handler. scheduleAtFixedRate starts it
 * once, and cancel stops it and drops the timer and task so that a later schedule builds fresh
 * ones.
 */
package im.zego.ktv.chorus.ktvroom;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

public class CustomProgressTimer {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private Runnable runnable;
    private Timer timer;
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // The runnable field is read at each tick, so a setRunnable call made while running
            // takes effect from the next tick.
            HANDLER.post(runnable);
        }
    };

    /**
     * timer是否正在运行
     */
    private boolean isRunning = false;

    public CustomProgressTimer(Runnable runnable) {
        this.runnable = runnable;
    }

    public CustomProgressTimer() {
    }

    public void cancel() {
        if (isRunning) {
            // A cancelled Timer cannot be scheduled again, and neither can a TimerTask that was
            // already scheduled, so both are nulled here and recreated by scheduleAtFixedRate.
            timer.cancel();
            timer = null;
            timerTask = null;
            isRunning = false;
        }
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void scheduleAtFixedRate(long delay, long period) {
        if (isRunning) {
            return;
        }
        isRunning = true;
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    HANDLER.post(runnable);
                }
            };
        }
        timer.scheduleAtFixedRate(timerTask, delay, period);
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }
}
