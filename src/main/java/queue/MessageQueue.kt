/*
 * Process-wide FIFO queue over a lazily created LinkedList; offer appends at the tail and poll
 * takes the head or returns null.
 */
package queue

import java.util.LinkedList

object MessageQueue {

    val queue by lazy { LinkedList<Any?>() }

    fun poll() = if (queue.isNotEmpty()) queue.removeFirst() else null
    fun clear2() = queue.clear()
    operator fun contains(element: Any?) = element in queue
    fun offer(element: Any?) {
        queue.addLast(element)
    }

    fun size2() = queue.size
}
