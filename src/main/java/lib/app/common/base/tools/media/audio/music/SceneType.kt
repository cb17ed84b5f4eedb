/*
 * Starts an asynchronous song-detail request and reports the result to a listener as a code plus
 * the song. Only an HTTP success whose body code is 0 counts as success. Any other outcome gives a
 * null song.
 */
package lib.app.common.base.tools.media.audio.music

import android.content.Context
import app.network.ApiClient
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Song
import lib.app.business.moment.publish.api.IMoment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Fetches a song's detail (its playable address) for the music library. */
object SceneType {
    const val CODE_SUCCESS = 0
    const val CODE_FAILURE = -1

    interface SongDetailListener {
        /** [code] is [CODE_SUCCESS] with the song, else [CODE_FAILURE] (or the server's code) with none. */
        fun onResult(code: Int, body: Song?)
    }

    /**
     * The call is returned already enqueued, so the caller can cancel it.
     */
    @JvmStatic
    fun getSongDetail(context: Context?, originalId: String?, type: Int, listener: SongDetailListener?): Call<ResponseBaseBean<Song>> =
        ApiClient.getDefaultService(IMoment::class.java).getSongDetail(originalId, type).also { call ->
            call.enqueue(object : Callback<ResponseBaseBean<Song>> {
                override fun onResponse(call: Call<ResponseBaseBean<Song>>, response: Response<ResponseBaseBean<Song>>) {
                    val body = response.body()
                    if (response.isSuccessful && body?.code == 0) {
                        listener?.onResult(CODE_SUCCESS, body.data)
                    } else {
                        // A non-zero server code is passed on, for example 1001 stays 1001; a
                        // missing body, as on an HTTP error, gives CODE_FAILURE.
                        listener?.onResult(body?.code?.takeIf { it != 0 } ?: CODE_FAILURE, null)
                    }
                }

                // Network errors also give CODE_FAILURE with no song.
                override fun onFailure(call: Call<ResponseBaseBean<Song>>, t: Throwable) {
                    listener?.onResult(CODE_FAILURE, null)
                }
            })
        }
}
