/*
 * A FIFO of Runnables that skips any task already queued; dispatchNext removes and runs the oldest
 * and does nothing when empty.
 */
package app.core4

import java.util.ArrayDeque

class MessageQueue {

    var queue = ArrayDeque<Runnable>()
        private set

    fun clear() {
        queue.clear()
    }

    fun enqueue(message: Runnable) {
        if (!queue.contains(message)) {
            queue.add(message)
        }
    }

    fun dispatchNext() {
        queue.poll()?.run()
    }
}
