package shared.lib.moment.publish.support.fast.media.files

import android.content.Context
import lib.app.common.base.tools.media.audio.music.SceneType

/**
 * Asks for the song [originalId] as it is played again (the music library's song-detail request);
 * [listener] gets the answer, or nobody when null.
 */
object MusicPlayer {
    @JvmStatic
    fun play(context: Context?, originalId: String?, type: Int, listener: SceneType.SongDetailListener?) {
        if (originalId.isNullOrEmpty()) return
        SceneType.getSongDetail(context, originalId, type, listener)
    }
}
