/*
 * Drives the fast-moment dialog through the SceneType view it is given. loadData fetches songs for
 * the member's age and hands the first to updateMusic, which downloads the song's file through
 * MaterialStore when it is missing before putting it to the view. publish first downloads the
 * moment's picture and then posts it with the text, while publishVideo posts the compiled video at
 * once. Every download callback reaches the view through the main-thread handler. release cancels
 * the song and publish calls, the song download and any pending handler posts, so it belongs where
 * the dialog goes away.
 */
package shared.lib.moment.publish.support.fast.dialog

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import app.moment.api.MomentApi
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import app.track2.TrackerFacade
import com.daltavia.business.moment.publish.ui.camera.bean.AlbumEntity
import com.daltavia.business.moment.publish.ui.camera.bean.SongsList
import com.daltavia.core.account.AccountModule
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.Song
import com.liulishuo.okdownload.DownloadTask
import lib.app.business.moment.publish.api.IMoment
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import shared.base.core.feature.sound.effects.library.songs.MaterialStore
import shared.lib.moment.publish.support.fast.media.files.FileHelper
import java.io.File

/**
 * The fast-moment dialog's work. The moment it offers comes with the dialog's start (its intent
 * extras [KEY_CONFIG] and [KEY_ALBUM]); the songs are loaded and put to it one after another with
 * the music button, each downloaded first; the text is published with the moment's picture, or
 * with the album's video once it is compiled.
 */
class FastMomentPresenter(private val activity: Activity, private val view: SceneType) {

    /**
     * Filled once, at construction, from the intent extras; the `as?` casts leave config or album
     * null when an extra is missing or of another type.
     */
    val model = FastMomentModel().apply {
        config = activity.intent?.getSerializableExtra(KEY_CONFIG) as? FastMomentConfig
        albumEntity = activity.intent?.getSerializableExtra(KEY_ALBUM) as? AlbumEntity
    }

    /**
     * Download callbacks go through this main-looper handler before they touch the view, and
     * release drops whatever is still queued on it.
     */
    val handler = Handler(Looper.getMainLooper())

    private var songsCall: Call<SongsList>? = null
    private var publishCall: Call<ResponseBaseBean<Moment>>? = null
    /**
     * Id of the song download in flight, 0 when there is none; MaterialStore.cancel ignores 0.
     */
    private var downloadId = 0

    /** Loads the songs offered with the moment and puts the first to it. */
    fun loadData() {
        // With no current member the songs are requested for age 0.
        val age = AccountModule.getAccount().getCurrentMember()?.age ?: 0
        songsCall = ApiClient.getDefaultService(IMoment::class.java).getSongs(1, age).also { call ->
            call.enqueue(object : Callback<SongsList> {
                override fun onResponse(call: Call<SongsList>, response: Response<SongsList>) {
                    // A response that arrives after the activity began finishing is dropped, so no
                    // views of a closing screen are touched.
                    if (activity.isFinishing) return
                    model.setSongs(response.body()?.songs)
                    // A null body or null song list leaves the list empty, so updateMusic(null)
                    // runs and the view clears its music.
                    updateMusic(model.songs.firstOrNull())
                }

                // On failure no song is put and the view is left as it is.
                override fun onFailure(call: Call<SongsList>, t: Throwable) {}
            })
        }
    }

    /**
     * Puts a song to the moment: [song] while none is chosen, else the next of the songs in turn.
     * Its file is downloaded first when missing.
     */
    fun updateMusic(song: Song?) {
        val songs = model.songs
        // While no song is checked, or the list is empty, the passed song is used. Otherwise the
        // next song follows the stored index: with 4 songs and index 3, songs[0].
        val next = if (model.checkedSong == null || songs.isEmpty()) song else songs[(model.index + 1) % songs.size]
        model.song = next
        if (next == null) {
            view.setMusicWithChecked(null)
            return
        }
        var url = next.voice_music
        var folder = FileHelper.VOICE_MUSIC_FOLDER
        // The voice track is preferred, and the plain music with its own folder is used only when
        // the voice url is null or empty.
        if (url.isNullOrEmpty()) {
            url = next.music
            folder = FileHelper.MUSIC_FOLDER
        }
        val file = FileHelper.getFile(url, folder, next.original_id, FileHelper.getMusicSuffix())
        // A song with no url at all, or whose file is already on disk and not empty, is put at
        // once; a zero-length file counts as missing and is downloaded again.
        if (url.isNullOrEmpty() || (file.exists() && file.length() > 0)) {
            view.setMusicWithChecked(next)
            return
        }
        view.setLoadRotateAnimation(1)
        // The previous song download is cancelled first, so a slow earlier pick cannot later put
        // its song over the newer one.
        MaterialStore.cancel(downloadId)
        downloadId = MaterialStore.download(url, file, object : MaterialStore.Callback {
            // A cancelled download ends in onPaused, so the cancel above also stops the loading
            // mark.
            override fun onPaused(task: DownloadTask?, url: String?, offset: Int, total: Int) {
                handler.post { view.setLoadRotateAnimation(2) }
            }

            override fun onError(task: DownloadTask?, url: String?, offset: Int, e: Throwable?) {
                handler.post { view.setLoadRotateAnimation(2) }
            }

            override fun onCompleted(task: DownloadTask?, url: String?, file: File) {
                handler.post {
                    view.setLoadRotateAnimation(2)
                    // Puts `next`, the song captured when this download began.
                    view.setMusicWithChecked(next)
                }
            }
        })?.id ?: 0
    }

    fun onConfirm() = TrackerFacade.trackClick("fast_moment", "publish")

    fun onCancel() = TrackerFacade.trackClick("fast_moment", "cancel")

    /** Publishes [content] with the moment's picture (the member's avatar when it has none). */
    fun publish(content: String?) {
        // The config's picture is used unless it is null or empty; the member's avatar comes next.
        val url = model.config?.avatar_url?.takeIf { it.isNotEmpty() }
            ?: AccountModule.getAccount().getCurrentMember()?.avatar
        view.setLoadRotateAnimation(1)
        // With no picture at all, only the text is posted.
        if (url.isNullOrEmpty()) {
            post(content, null)
            return
        }
        // The fixed name "fast_moment" puts every published picture at the same path in the image
        // folder.
        val file = FileHelper.getFile(url, FileHelper.IMAGE_FOLDER, "fast_moment", FileHelper.getImageSuffix())
        MaterialStore.download(url, file, object : MaterialStore.Callback {
            override fun onPaused(task: DownloadTask?, url: String?, offset: Int, total: Int) {
                handler.post { view.setLoadRotateAnimation(2) }
            }

            override fun onError(task: DownloadTask?, url: String?, offset: Int, e: Throwable?) {
                handler.post {
                    view.setLoadRotateAnimation(2)
                    ApiErrorHandler.showException(activity, e, "发布失败")
                }
            }

            override fun onCompleted(task: DownloadTask?, url: String?, file: File) {
                handler.post {
                    // The downloaded picture is sent as the single form part "images[image0]".
                    post(content, MultipartBody.Part.createFormData("images[image0]", file.name,
                        file.asRequestBody("multipart/form-data".toMediaTypeOrNull())))
                }
            }
        })
    }

    /** Publishes the moment's text with the compiled album video at [path]. */
    fun publishVideo(path: String) {
        val file = File(path)
        // The text comes from model.content, not from a parameter, so the content must be on the
        // model before this call.
        post(model.content, MultipartBody.Part.createFormData("video", file.name,
            file.asRequestBody("video/mp4".toMediaTypeOrNull())))
    }

    /**
     * A null part sends images as null, which posts the text alone.
     */
    private fun post(content: String?, part: MultipartBody.Part?) {
        publishCall = ApiClient.getDefaultService(MomentApi::class.java)
            .createMoments(content = content, images = part?.let { arrayListOf(it) })
            .also { call ->
                call.enqueue(object : Callback<ResponseBaseBean<Moment>> {
                    override fun onResponse(call: Call<ResponseBaseBean<Moment>>, response: Response<ResponseBaseBean<Moment>>) {
                        view.setLoadRotateAnimation(2)
                        view.setLoadingVisibility(View.GONE, 1)
                        // Success needs both an HTTP success and a body code of 0; only then does
                        // the activity finish, and anything else goes to ApiErrorHandler.
                        if (response.isSuccessful && response.body()?.code == 0) {
                            activity.finish()
                        } else {
                            ApiErrorHandler.handleResponse(activity, response)
                        }
                    }

                    override fun onFailure(call: Call<ResponseBaseBean<Moment>>, t: Throwable) {
                        view.setLoadRotateAnimation(2)
                        view.setLoadingVisibility(View.GONE, 1)
                        ApiErrorHandler.showException(activity, t, "发布失败")
                    }
                })
            }
    }

    /** Stops what is still loading. */
    fun release() {
        songsCall?.cancel()
        publishCall?.cancel()
        MaterialStore.cancel(downloadId)
        // Dropping queued posts keeps a download that has already finished from updating the view
        // after release.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        /** The dialog's intent extras: the moment offered and its album. */
        const val KEY_CONFIG = "fast_moment_config"
        const val KEY_ALBUM = "fast_moment_album"
    }
}
