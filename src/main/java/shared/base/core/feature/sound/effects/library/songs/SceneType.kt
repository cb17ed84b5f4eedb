package shared.base.core.feature.sound.effects.library.songs

import android.content.Context
import com.daltavia.feature.moment.common.bean.Song
import lib.app.common.base.tools.media.audio.music.SceneType as SongDetail
import retrofit2.Call

/** The sound-effect list's song details (the music library's SceneType). */
object SceneType {
    const val CODE_OK = SongDetail.CODE_SUCCESS
    const val CODE_ERROR = SongDetail.CODE_FAILURE

    interface Listener {
        fun onResult(code: Int, body: Song?)
    }

    val manager = Manager()

    class Manager internal constructor() {
        /** Fetches the song [originalId]; the call lets a later pick cancel it. */
        fun fetchSong(context: Context?, originalId: String?, type: Int, listener: Listener?): Call<*> =
            SongDetail.getSongDetail(context, originalId, type, object : SongDetail.SongDetailListener {
                override fun onResult(code: Int, body: Song?) {
                    listener?.onResult(if (code == SongDetail.CODE_SUCCESS) CODE_OK else CODE_ERROR, body)
                }
            })
    }
}
