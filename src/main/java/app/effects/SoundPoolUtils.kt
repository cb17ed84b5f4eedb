package app.effects

import android.content.Context
import android.media.SoundPool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Plays short sound effects from the app's assets. One SoundPool per stream count is kept, and a
 * sample is loaded once and replayed from then on.
 */
object SoundPoolUtils {
    private val pools = HashMap<Int, SoundPool>()
    private val soundIds = HashMap<String, Int>()
    private val loaded = HashSet<Int>()

    /** Plays the asset [assetName] (e.g. "mining_game_claim.mp3"); a missing asset plays nothing. */
    fun play(scope: CoroutineScope, context: Context?, assetName: String, maxStreams: Int) {
        val appContext = context?.applicationContext ?: return
        scope.launch(Dispatchers.IO) {
            try {
                synchronized(this@SoundPoolUtils) {
                    val pool = pools.getOrPut(maxStreams) {
                        SoundPool.Builder().setMaxStreams(maxStreams).build().apply {
                            setOnLoadCompleteListener { p, sampleId, status ->
                                if (status == 0) {
                                    synchronized(this@SoundPoolUtils) { loaded.add(sampleId) }
                                    p.play(sampleId, 1f, 1f, 1, 0, 1f)
                                }
                            }
                        }
                    }
                    val key = "$maxStreams/$assetName"
                    val id = soundIds[key]
                    if (id == null) {
                        // The first play happens when the sample has loaded.
                        appContext.assets.openFd(assetName).use { soundIds[key] = pool.load(it, 1) }
                    } else if (id in loaded) {
                        pool.play(id, 1f, 1f, 1, 0, 1f)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
