/*
 * Plays effect URLs one at a time: enqueue starts playback only when idle, and each item stays
 * current until onPlayFinished advances to the next.
 */
package dranolor.encourage

import com.cydanix.dranolor.dranolor_api.ktv.EncourageEffectItem
import java.util.LinkedList
import java.util.Queue

/**
 * 加油效果队列。
 * 负责排队并按顺序逐个播放效果。
 */
object EncourageEffectQueue {

    private val queue: Queue<EncourageEffectItem> = LinkedList()
    private var playing: Boolean = false

    fun enqueue(url: String, player: (String) -> Unit) {
        queue.offer(EncourageEffectItem(url, player))
        if (!playing) {
            playNext()
        }
    }

    private fun playNext() {
        val item = queue.poll()
        if (item == null) {
            playing = false
            return
        }
        // Set before invoking the player, so an enqueue made from inside it queues instead of
        // starting a second item.
        playing = true
        item.onPlay.invoke(item.url)
    }

    fun onPlayFinished() {
        playing = false
        playNext()
    }

    fun clear() {
        queue.clear()
        playing = false
    }
}
