/*
 * Remembers when each speaker id was last reported, using the elapsed-realtime clock, and passes
 * each report on to registered listeners. Recording, lookups and listener changes all share one
 * lock.
 */
package dranolor.room2

import android.os.SystemClock

object SpeakerCache {
    @Volatile
    private var speakers: HashMap<String, SpeakerInfoWrapper> = HashMap()

    private val lock = Any()
    private val listeners = mutableListOf<SpeakerListener>()

    fun recordSpeakers(speakerIds: ArrayList<String>) {
        synchronized(lock) {
            val speakAtTime = SystemClock.elapsedRealtime()
            speakerIds.forEach {
                speakers[it] = SpeakerInfoWrapper(it, speakAtTime)
            }
            // Listeners run on the caller's thread while the lock is held.
            listeners.forEach { it.onSpeakers(speakerIds) }
        }
    }

    fun getRecentSpeaker(memberId: String?, durationRange: Long): SpeakerInfoWrapper? {
        val now = SystemClock.elapsedRealtime()
        synchronized(lock) {
            val speakerInfo = speakers[memberId]
            // For example, spoke at 1000, now 3500, range 3000: 2500 ≤ 3000, so the entry is
            // returned; with range 2000 the result is null.
            return if (speakerInfo != null && now - (speakerInfo.speakAtTime ?: 0L) <= durationRange) speakerInfo else null
        }
    }

    fun addListener(listener: SpeakerListener) {
        synchronized(lock) { listeners.add(listener) }
    }

    fun removeListener(listener: SpeakerListener) {
        synchronized(lock) { listeners.remove(listener) }
    }

    data class SpeakerInfoWrapper(var speakerId: String? = null, var speakAtTime: Long? = 0)

    interface SpeakerListener {
        fun onSpeakers(speakerIds: ArrayList<String>)
    }
}
