package app.timing.handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class HandlerThreadQueue {
    public final Queue<DelayedMessage> delayedTasks = new ConcurrentLinkedQueue();
    public volatile Handler handler;
    public final Object lock = new Object();
    public final Queue<Message> pendingMessages = new ConcurrentLinkedQueue();
    public final HandlerThread thread;

    public static final RemoveTester<DelayedMessage, Runnable> removeTester = new RemoveTester<DelayedMessage, Runnable>() {
        @Override
        public boolean test(DelayedMessage message, Runnable runnable) {
            if (runnable == null) {
                return message == null || message.message == null || message.message.getCallback() == null;
            } else {
                return message != null && message.message != null && runnable.equals(message.message.getCallback());
            }
        }
    };

    public static class DelayedMessage {
        public Message message;
        public long timeMillis;

        public DelayedMessage(Message message, long timeMillis) {
            this.message = message;
            this.timeMillis = timeMillis;
        }
    }

    /**
     * Posts the runnable to run after the given delay in milliseconds.
     * Negative delays are treated as zero.
     */
    public final boolean postDelayed(Runnable runnable, long uptimeMillis) {
        return sendMessageDelayed(obtainMessage(runnable), uptimeMillis);
    }

    public class QueueDrainer implements Runnable {
        public void flushPendingMessages() {
            // The drain loop exits only once the queue is empty, and polls only while a handler
            // exists; with no handler it would loop forever.
            while (!pendingMessages.isEmpty()) {
                if (HandlerThreadQueue.this.handler != null) {
                    try {
                        // Sent to the front so these run ahead of anything the handler already
                        // holds.
                        HandlerThreadQueue.this.handler.sendMessageAtFrontOfQueue(pendingMessages.poll());
                    } catch (Throwable e) {
                        // Don't Care
                    }

                }
            }
        }

        public void flushDelayedMessages() {
            while (!delayedTasks.isEmpty()) {
                DelayedMessage message = delayedTasks.poll();
                if (HandlerThreadQueue.this.handler != null) {
                    try {
                        // Each entry is sent with its stored absolute time; entries whose time has
                        // passed run at once.
                        HandlerThreadQueue.this.handler.sendMessageAtTime(message.message, message.timeMillis);
                    } catch (Throwable e) {
                        // Don't Care
                    }

                }
            }
        }

        @Override
        public void run() {
            // Pending messages go first so they run before the delayed ones. Held under the lock so
            // removeCallbacks cannot miss a message between the local queue and the handler.
            synchronized (lock) {
                flushPendingMessages();
                flushDelayedMessages();
            }
        }
    }

    /**
     * Enqueue an arbitrary message for sending in the future.
     */
    public final boolean sendMessageDelayed(Message message, long uptimeMillis) {
        // Clamps negative delays to zero so the target time is never earlier than now.
        if (uptimeMillis < 0) {
            uptimeMillis = 0;
        }
        return enqueueMessage(message, SystemClock.uptimeMillis() + uptimeMillis);
    }


    /**
     * Enqueue an arbitrary message for sending at a specific time.
     * Until the handler exists, the message is kept and sent once the looper is prepared.
     */
    public final boolean enqueueMessage(Message message, long uptimeMillis) {
        // Checked twice, the second time under the lock that guards handler creation, so a message
        // cannot be queued after the drainer has already run.
        if(handler == null) {
            synchronized (lock) {
                if(handler == null) {
                    // Kept with its absolute uptime, so the drainer later sends it for the same
                    // moment that was asked for.
                    delayedTasks.add(new DelayedMessage(message, uptimeMillis));
                    return true;
                }
            }
        }
        try {
            return handler.sendMessageAtTime(message, uptimeMillis);
        } catch (Throwable e) {
            // Don't Care
        }

        // Reports success even when the handler threw, so callers cannot tell a failed send from a
        // queued one.
        return true;
    }


    /**
     * Posts the runnable to run without delay.
     */
    public final boolean post2(Runnable runnable) {
        return sendMessageDelayed(obtainMessage(runnable), 0);
    }

    /**
     * @return Returns a new message for a runnable, with the current handler as the target
     * and the runnable as the message's callback.
     */
    public final Message obtainMessage(Runnable runnable) {
        // Before the looper is prepared the handler is null, so the message has no target yet.
        return Message.obtain(handler, runnable);
    }

    /**
     * Remove any pending posts of Callbacks with the given object.
     */
    public final void removeCallbacks(Runnable runnable) {
        // Both local queues are scanned only when one holds something; the handler is cleared
        // separately because it may hold posts already moved there.
        synchronized (lock) {
            if (!delayedTasks.isEmpty() || !pendingMessages.isEmpty()) {
                removeMatching(delayedTasks, runnable, removeTester);
                removeMatching(pendingMessages, runnable, messageRemoveTester);
            }
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        }
    }

    public interface RemoveTester<L, O> {
        boolean test(L l, O o);
    }

    public static <L, O> boolean removeMatching(Collection<L> list, O match, RemoveTester<? super L, O> tester) {
        boolean removed = false;
        if (list == null || list.isEmpty() || tester == null) {
            return false;
        }
        try {
            Iterator<L> iterator = list.iterator();
            while (iterator.hasNext()) {
                // A null runnable matches entries with no callback, or null entries, following the
                // tester passed in.
                if (tester.test(iterator.next(), match)) {
                    iterator.remove();
                    removed = true;
                }
            }
        } catch (Throwable e) {
        }
        return removed;
    }


    public final static RemoveTester<Message, Runnable> messageRemoveTester = new RemoveTester<Message, Runnable>() {
        @Override
        public boolean test(Message msg, Runnable runnable) {
            if (runnable == null) {
                return msg == null || msg.getCallback() == null;
            } else {
                return msg != null && runnable.equals(msg.getCallback());
            }
        }
    };

    /**
     * @return return the thread represented by the Queue
     */
    public HandlerThread getThread() {
        return thread;
    }

    /**
     * @return Returns the handler of the looper thread, or null if the looper
     * has not been prepared yet.
     */
    @Nullable
    public Handler getHandler() {
        return handler;
    }

    /**
     * start the queue
     */
    public void start() {
        thread.start();
    }

    /**
     * Creates a thread queue with a specific {@code name}
     *
     * @param name the name of the thread to create
     */
    public HandlerThreadQueue(String name) {
        thread = new LooperThread(name);
    }


    public class LooperThread extends HandlerThread {
        public volatile int errorCount = 0;
        public volatile boolean maxErrorReported = false;

        public LooperThread(String name) {
            super(name);
        }

        @Override
        public void onLooperPrepared() {
            super.onLooperPrepared();
            // Creates the handler under the same lock enqueueMessage checks, which closes the
            // window between its null check and adding to the queue.
            synchronized (HandlerThreadQueue.this.lock) {
                handler = new Handler();
            }
            // Posted before the loop starts, so messages queued earlier are flushed on the first
            // pass of the looper.
            handler.post(new QueueDrainer());
            //Don't allow worker thread to crash
            while (true) {
                try {
                    Looper.loop();
                } catch (Throwable eAll) {
                    try {
                        CrashMonitor.instance.onLooperCrash();
                        // Only the first five failures are reported one by one; after that a
                        // single summary report is sent.
                        if (errorCount < 5) {
                            com.apm.insight.Ilili_2.iI1ill1I().llII1illiI("NPTH_CATCH", eAll);
                        } else {
                            if (!maxErrorReported) {
                                maxErrorReported = true;
                                com.apm.insight.Ilili_2.iI1ill1I().llII1illiI("NPTH_ERR_MAX", new RuntimeException());
                            }
                        }
                        errorCount++;
                    } catch (Throwable e) {

                    }
                }
            }


        }
    }
}
