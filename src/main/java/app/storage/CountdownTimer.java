/*
 * Counts down once per second on its own HandlerThread, calling onTick with the remaining count
 * and onFinish when it runs out. The constructor delivers the first tick synchronously on the
 * calling thread; later ticks run on the worker thread through delayed what-0 messages that
 * handleMessage reposts. Finishing or stop() sets stopped, quits the thread and clears the
 * listener under the object's lock.
 */
package app.storage;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class CountdownTimer implements Handler.Callback {
    public Handler handler;
    public HandlerThread thread;
    public CountdownListener listener;

    public volatile boolean stopped = false; // Once set, handleMessage ignores further messages.
    public int remainingSeconds;

    public interface CountdownListener {

        void onFinish();

        void onTick(int remainingSeconds);
    }

    public CountdownTimer(int remainingSeconds, CountdownListener listener) {
        this.remainingSeconds = remainingSeconds;
        this.listener = listener;
        thread = new HandlerThread("CountdownUpdater");
        thread.start();
        handler = new Handler(thread.getLooper(), this);
        handleMessage(handler.obtainMessage());
    }

    /**
     * 此倒计时会打开一个新的线程
     *
     * @param remainingSeconds 剩余时间
     * @param listener         监听器
     * @return 倒计时器
     */
    public static CountdownTimer create(int remainingSeconds, CountdownListener listener) {
        return new CountdownTimer(remainingSeconds, listener);
    }

    public void cancel() {
        // Drops pending tick messages only; stopped stays false and the thread keeps running.
        handler.removeMessages(0);
        handler.removeCallbacks(null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (stopped) {
            return false;
        }
        CountdownListener listener = this.listener;
        if (listener != null) {
            listener.onTick(remainingSeconds);
        }
        // A start of 2 gives onTick(2) at once, onTick(1) and onTick(0) about one and two seconds
        // later, then onFinish right after the tick of 0; a start of 0 ticks once and finishes
        // inside the constructor.
        if (--remainingSeconds >= 0) {
            handler.sendEmptyMessageDelayed(0, 1000L);
        } else {
            stopped = true;
            synchronized (this) {
                CountdownListener finishListener = this.listener;
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
            quitThread();
        }
        return false;
    }

    public void stop() {
        stopped = true;
        handler.removeMessages(0);
        handler.removeCallbacks(null);
        quitThread();
    }

    public final void quitThread() {
        if (thread != null) {
            thread.quit();
        }
        synchronized (this) {
            listener = null;
        }
    }

    public void tick() {
        handleMessage(handler.obtainMessage());
    }
}
