/*
 * Remembers message ids for a limited time so that repeats within that window are reported as
 * duplicates. Each check first purges entries older than expireMillis, then looks up and records
 * the id, all under one lock.
 */
package app.coroutine2

import java.util.HashMap
import java.util.HashSet

object MsgDeduplicator {

    private var msgTimes = HashMap<String, Long>()
    private var msgIds = HashSet<String>()

    private var lock = Any()

    /**
     * Window length in milliseconds; an id seen again after more than this time since it was first
     * recorded counts as new.
     */
    var expireMillis = 60_000


    private fun removeExpired() {
        val currentMillis = System.currentTimeMillis()
        val iterator = msgTimes.entries.iterator()
        while (iterator.hasNext()) {
            val (id, time) = iterator.next()
            // The comparison is strictly greater, so an entry exactly expireMillis old is kept.
            if (currentMillis - time > expireMillis) {
                iterator.remove()
                if (msgIds.contains(id)) {
                    msgIds.remove(id)
                }
            }
        }
    }


    /**
     * 判断消息是否重复
     * @param msgId 消息ID
     * @return true-重复, false-不重复
     */
    fun isDuplicate(msgId: String): Boolean {
        synchronized(lock) {
            removeExpired()
            // A duplicate hit does not refresh the stored time, so the window always runs from the
            // first sighting.
            if (msgIds.contains(msgId)) {
                return true
            } else {
                msgIds.add(msgId)
                msgTimes[msgId] = System.currentTimeMillis()
                return false
            }
        }
    }
}
