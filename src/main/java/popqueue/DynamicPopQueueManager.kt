package popqueue

import android.view.View
import java.util.LinkedList

/**
 * The queue of comment pop views waiting to rise (the preview page offers each built view, polls the next one on
 * each timer tick and offers it back when its animation ends). One shared instance.
 */
class DynamicPopQueueManager private constructor() {
    private val queue = LinkedList<View>()

    fun offer(view: View): Boolean = queue.offer(view)

    fun poll(): View? = queue.poll()

    fun contains(view: View): Boolean = queue.contains(view)

    fun size(): Int = queue.size

    fun clear() = queue.clear()

    companion object {
        val instance: DynamicPopQueueManager by lazy { DynamicPopQueueManager() }
    }
}
