/*
 * Accepts records and hands each one to a cached thread pool. The pool delivers the record to
 * every queued Labeled subscriber whose label equals the topic.
 */
package messaging

import app.router.LogHolder
import app.property.PropertyMap
import registrar.Labeled
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors

class RecordDispatcher : RecordConsumer() {

    private val TAG = RecordDispatcher::class.java.simpleName

    private val subscribers = ConcurrentLinkedQueue<Labeled>()

    private val executor = Executors.newCachedThreadPool()

    override fun consume(topic: String, record: PropertyMap) {
        LogHolder.logger?.i(TAG, "consume :: topic = $topic, record = $record")
        // Dispatch runs off the caller's thread, so consume returns immediately. Records may reach
        // subscribers concurrently and out of order.
        executor.execute {
            dispatch(topic, record)
        }
    }

    private fun dispatch(topic: String, record: PropertyMap) {
        // Iterating the concurrent queue stays valid even while subscribers change. Topic matching
        // uses plain string equality.
        subscribers
            .filter {
                topic == it.label
            }
            .forEach {
                it.register(record)
            }
    }

    companion object
}
