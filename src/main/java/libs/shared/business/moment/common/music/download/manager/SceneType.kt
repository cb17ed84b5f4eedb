package libs.shared.business.moment.common.music.download.manager

import android.content.Context
import com.daltavia.feature.moment.common.bean.Song
import lib.app.common.base.tools.media.audio.music.SceneType as SongDetail
import retrofit2.Call

/** The music albums' song details (the music library's SceneType), told as success or failure. */
object SceneType {
    const val RESULT_SUCCESS = SongDetail.CODE_SUCCESS
    const val RESULT_FAILURE = SongDetail.CODE_FAILURE

    val instance: SceneType get() = this

    /** Fetches the song [originalId]; the call lets a later pick cancel it. */
    fun fetchSongDetail(context: Context?, originalId: String?, type: Int, onResult: ((Int, Song?) -> Unit)?): Call<*> =
        SongDetail.getSongDetail(context, originalId, type, object : SongDetail.SongDetailListener {
            override fun onResult(code: Int, body: Song?) {
                onResult?.invoke(if (code == SongDetail.CODE_SUCCESS) RESULT_SUCCESS else RESULT_FAILURE, body)
            }
        })
}
