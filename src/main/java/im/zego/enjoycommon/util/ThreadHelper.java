/*
 * Helps run work on the Android main thread and names worker threads. runOnUiThread either runs a
 * task inline or posts it to a shared Handler bound to the main looper. LocalThreadFactory gives
 * each thread it creates a numbered name.
 */
package im.zego.enjoycommon.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadHelper {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private static final byte TYPE_CACHED = -2;
    private static final byte TYPE_IO = -3;
    private static final byte TYPE_SINGLE = -1;

    /**
     * Bound to the main looper, so every Runnable posted through it runs on the UI thread,
     * whichever thread posted it.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static boolean isMainThread(){
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * With no delay, the task runs before this call returns if the caller is on the main thread;
     * from any other thread it is only queued.
     */
    public static void runOnUiThread(Runnable action){
        runOnUiThread(action, 0);
    }

    /**
     * 如果是主线程且无延迟，那么直接执行；否则投递到主线程
     */
    public static void runOnUiThread(Runnable r, long delayMillis){
        if(isMainThread()){
            if(delayMillis <= 0) {
                r.run();
            }else {
                handler.postDelayed(r, delayMillis);
            }
        }else {
            handler.postDelayed(r, delayMillis);
        }
    }

    public static final class LocalThreadFactory implements ThreadFactory {
        private String threadName;
        /**
         * The counter belongs to one factory and starts at 0, so its first thread is named
         * threadName(1) and its second threadName(2).
         */
        private AtomicInteger statics = new AtomicInteger();
        public LocalThreadFactory(String threadName){
            this.threadName = threadName;
        }

        private String threadName(){
            // Uses incrementAndGet's own result so each thread gets a distinct number.
            return threadName+"("+statics.incrementAndGet()+")";
        }

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, threadName());
        }
    }
}
