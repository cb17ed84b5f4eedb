/*
 * Buffers messages in a blocking deque and hands them one at a time, at a fixed pace, to a
 * listener on the handler's thread. start launches a worker thread that takes each message, trims
 * the backlog, posts delivery to the handler, then sleeps pollIntervalMs. A failure in the worker
 * clears the queue and notifies the observer, which calls start again. shutdown sets stopped,
 * empties the queue and wakes the blocked worker either with the exit message or by interrupting
 * it.
 */
package app.messagequeue;

import app.log4.Logger2;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.LinkedBlockingDeque;

import app.util.AppInfo;

public class PushMessageQueue<T> extends Observable implements MessageQueue<T> {
    public static final String TAG = "PushMessageQueue";
    public WeakReference<Context> contextRef;
    /**
     * Static, so setPollInterval changes the pause for every instance, not just this one.
     */
    public static int pollIntervalMs = 200;

    /**
     * Sentinel compared by identity in the worker; taking it ends the loop.
     */
    public T exitMessage;
    public Handler handler;
    public PushMessageQueue<T>.RestartObserver restartObserver;
    public Thread thread;
    public LinkedBlockingDeque<T> queue = new LinkedBlockingDeque<>();
    public MessageListener callback;
    public boolean stopped = false;

    public PushMessageQueue(Context context, Handler handler, T mLastItem) {
        this.contextRef = new WeakReference<>(context);
        this.handler = handler;
        this.exitMessage = mLastItem;
        restartObserver = new RestartObserver();
        addObserver(restartObserver);
    }

    @Override
    public void setListener(MessageListener callback) {
        this.callback = callback;
    }

    @Override
    public void shutdown() {
        Logger2.info(TAG, "======== exit =======");
        stopped = true;
        if (queue != null && queue.size() > 0) {
            queue.clear();
        }
        // Enqueued after the clear so a worker blocked in take wakes and receives the sentinel
        // first.
        if (queue != null && exitMessage != null) {
            queue.add(exitMessage);
        }
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        if (restartObserver != null) {
            this.deleteObserver(restartObserver);
        }
        // Without a sentinel the worker can only be woken by interruption; the observer was
        // already removed above, so the resulting notifyError does not restart it.
        if (exitMessage == null && thread != null) {
            thread.interrupt();
        }
        if (callback != null) {
            callback = null;
        }
    }

    public void setPollInterval(int intervalMs) {
        pollIntervalMs = intervalMs;
    }

    public final void notifyError(Exception ex) {
        String errorMsg = null;
        if (ex != null) {
            errorMsg = ex.getMessage();
            if (!TextUtils.isEmpty(errorMsg)) {
            }
        }
        if (queue != null && queue.size() > 0) {
            queue.clear();
        }
        setChanged();
        notifyObservers();
    }

    /**
     * 添加队列
     *
     * @param message 添加的消息
     */
    @Override
    public void addMessage(T message, long delayMs) {
        // Null is dropped here, since LinkedBlockingDeque throws on null elements.
        if (message != null) {
            queue.add(message);
        }
    }


    @Override
    public void start() {
        this.stopped = false;
        // A thread is created only when none exists or the previous one has terminated, so
        // repeated calls do not run two workers.
        if (null == thread) {
            this.thread = new Thread(new PushWorker());
            thread.start();
        } else if (thread.getState() == Thread.State.TERMINATED) {
            thread = new Thread(new PushWorker());
            thread.start();
        }
    }

    /**
     * 轮询线程
     */
    public class PushWorker implements Runnable {
        @Override
        public void run() {
            T message = null;

            while (!stopped) {
                Logger2.info("DemoPushManager", "thread name ==" + Thread.currentThread().getName());
                message = null;
                final T polledMessage;
                try {
                    message = queue.take();
                    if (message == PushMessageQueue.this.exitMessage) {
                        Logger2.info(TAG, "取出ext消息线程退出");
                        break;
                    }
                    // Keeps at most 200 waiting messages by discarding the oldest: with 250 queued
                    // after a take, 50 are polled from the head.
                    int size = queue.size();
                    if (size > 200) {
                        for (int i = 0; i < size - 200; i++) {
                            queue.poll();
                        }
                    }
                    Logger2.info(TAG, "执行 ============ ");
                } catch (Exception e) {
                    notifyError(e);
                }

                if (message != null) {
                    if (PushMessageQueue.this.exitMessage == null) {
                        PushMessageQueue.this.exitMessage = message;
                    }

                    polledMessage = message;

                    // Delivery runs on the handler's thread; the worker does not wait for it
                    // before sleeping.
                    handler.post(() -> {
                        deliver(polledMessage);
                    });
                }

                // pause before next polling.
                synchronized (this) {
                    try {
                        Thread.sleep(pollIntervalMs);
                    } catch (Exception e) {
                        notifyError(e);
                    }
                }
            }
        }

        private void deliver(T message) {
            // Checked again here because shutdown or an invalid context may have set stopped after
            // this delivery was posted.
            if (stopped) {
                return;
            }

            Context context = contextRef.get();
            if (!AppInfo.isContextValid(context)) {
                // The worker leaves its loop at its next check of stopped; the queue itself is not
                // cleared.
                stopped = true;
                return;
            }

            if (callback != null) {
                callback.onMessage(message);
            }

        }
    }

    ;

    /**
     * Reacts to notifyError by calling start, which spawns a new worker only if the old thread has
     * terminated.
     */
    public class RestartObserver implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            start();
        }
    }


}
