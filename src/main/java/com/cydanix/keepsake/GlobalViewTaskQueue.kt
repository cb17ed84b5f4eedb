/*
 * Shows global view events one at a time. postEvent hands each event to a single-thread executor,
 * which blocks until it can put the event into a five-slot queue. A separate loop thread takes
 * each event, posts it to the EventBus on the main thread, and then sleeps for that event's
 * display time. postEvent starts the loop thread lazily and stopThread ends it. Both share the
 * running flag and the workerThread reference, and the loop rechecks them on every pass.
 */
package com.cydanix.keepsake

import app.base2.BaseEvent
import app.base2.EventBus
import app.event.EffectMessageBean
import app.event.GiftWindowBean
import app.event.MemberCountEvent
import app.event.RoomMemberPairEvent
import app.scheduling.MainDispatcher
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object GlobalViewTaskQueue {
    @Volatile
    private var workerThread: Thread? = null
    private val eventQueue: ArrayBlockingQueue<BaseEvent> = ArrayBlockingQueue(5)
    private var executor: ThreadPoolExecutor
    private val threadCounter = AtomicInteger(0)
    @Volatile
    private var running = false

    init {
        // Only one pool thread blocks on a full eventQueue, and up to 20 more puts wait in the
        // deque; DiscardPolicy drops any beyond that without notice.
        val threadPool = ThreadPoolExecutor(
            1,
            1,
            5,
            TimeUnit.SECONDS,
            LinkedBlockingDeque(20),
            { runnable -> newThread(runnable) },
            ThreadPoolExecutor.DiscardPolicy()
        )
        // The single pool thread ends after 5 seconds idle, and newThread creates a fresh one on
        // the next post.
        threadPool.allowCoreThreadTimeOut(true)
        executor = threadPool
    }

    private fun runQueueLoop() {
        while (true) {
            // A loop left over from an earlier start exits here, because stopThread clears
            // workerThread and a restart assigns a different thread.
            if (!running || workerThread !== Thread.currentThread()) {
                return
            }
            try {
                val event = eventQueue.take()
                MainDispatcher.postDelayed {
                    if (event != null) {
                        dispatchEvent(event)
                    }
                }
                // Wait for the shown event's display time before taking the next one
                val delayMs = when {
                    event is GiftWindowBean -> event.duration
                    event is EffectMessageBean -> event.duration
                    // For example, a RoomMemberPairEvent holds back the next event for 9000 ms.
                    event is RoomMemberPairEvent -> 9000L
                    event is MemberCountEvent -> 7000L
                    else -> 5000L
                }
                Thread.sleep(delayMs)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun newThread(runnable: Runnable): Thread {
        return Thread(runnable, "TOP_GLOBAL_VIEW#${threadCounter.getAndIncrement()}")
    }

    private fun putEvent(event: BaseEvent) {
        eventQueue.put(event)
    }

    fun postEvent(event: BaseEvent) {
        executor.execute {
            putEvent(event)
        }
        synchronized(this) {
            if (workerThread == null) {
                startThread()
            }
        }
    }

    @Synchronized
    fun stopThread() {
        try {
            running = false
            workerThread?.interrupt()
        } catch (e: Exception) {
        } finally {
            workerThread = null
        }
    }

    @Synchronized
    private fun startThread() {
        // Both running and workerThread are set before start, so the new loop's first check
        // passes.
        running = true
        val thread = Thread { runQueueLoop() }
        workerThread = thread
        thread.start()
    }

    private fun dispatchEvent(event: BaseEvent) {
        EventBus.post(event)
    }
}
