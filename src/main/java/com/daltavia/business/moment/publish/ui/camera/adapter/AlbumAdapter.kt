/*
 * Shows a horizontal list of albums with a single selection, and prepares the selected album's
 * assets before reporting the choice. Selecting an album, either by tap or because an album
 * arrives flagged isChecked on first bind, starts a chain: downloadAlbum fetches and unzips the
 * album package. Then getRecommendSongs picks a song for that position from the shared songs list,
 * which is fetched from the API if needed. Then downloadRecommendSong downloads its audio, or
 * getSongDetail first looks up a missing URL, and onChecked finally calls the listener. Each
 * asynchronous step re-checks that checkedPosition still equals its position, so results for an
 * album the user has left are dropped. The loading spinner is driven through
 * setLoadRotateAnimation and shared across the whole chain.
 */
package com.daltavia.business.moment.publish.ui.camera.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.ui.camera.bean.AlbumEntity
import com.daltavia.business.moment.publish.ui.camera.bean.SongsList
import com.daltavia.feature.moment.common.bean.Song
import app.text.StringUtils
import com.daltavia.base.common.ui.ActivityUtil
import app.common.FileUtils as FileUtil
import app.common.ScreenUtils2 as ScreenUtil
import app.image2.ImageLoader
import app.network.ApiClient
import app.generated.AppLogger
import app.base.business.moment.publish.api.PublishApi as SongService
import libs.shared.business.moment.common.music.download.manager.DownloadConfig
import libs.shared.business.moment.common.music.download.manager.SceneType
import shared.lib.core.ui.toast.ToastUtil
import com.daltavia.core.account.AccountModule as UserManager
import shared.lib.core.widget.anim.LoadingAnimator
import java.io.File
import java.io.FileInputStream
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A null albums list is treated as empty everywhere, and listener may be null, in which case
 * onChecked notifies nobody.
 */
class AlbumAdapter(
    val context: Context,
    private val albums: List<AlbumEntity>?,
    private val listener: OnItemCheckedListener?
) :
    RecyclerView.Adapter<AlbumAdapter.ItemViewHolder>() {
    private val tag = AlbumAdapter::class.java.simpleName
    /**
     * Read once at construction; only its age is used, as the first argument of the
     * recommend-songs request, with 0 when there is no member.
     */
    private val member = UserManager.getInstance().getCurrentMember()
    /**
     * -1 means nothing is selected; checkedView is the row view bound to that position and is
     * where the spinner is shown.
     */
    private var checkedPosition = -1
    private var checkedView: View? = null
    private val cornerRadius = ScreenUtil.dpToPx(3)

    private var loadingAnimation: LoadingAnimator? = null
    /**
     * Set false by every "show" call of setLoadRotateAnimation and true by the release calls from
     * cancelDownloads and releaseAnimAtRequestEnd, so false means a load is still running.
     */
    private var animating = true

    /**
     * Indexed by album position: album i uses songs[i], or songs[i % size] when the list is
     * shorter.
     */
    private val songs = ArrayList<Song>()
    private var songDetailCall: Call<*>? = null
    /**
     * 0 means no download is tracked; the helper's cancel is called with whatever value is held.
     */
    private var downloadId = 0
    private var recommendDownloadId = 0
    private var recommendCall: Call<SongsList>? = null

    /**
     * Returns the live list, so callers see later appends from getRecommendSongs.
     */
    fun getSongs(): ArrayList<Song> {
        return songs
    }

    interface OnItemCheckedListener {
        fun onItemChecked(album: AlbumEntity?, checkedPosition: Int, song: Song?)
    }

    inner class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.moment_publish_item_album, parent, false)
        return ItemViewHolder(itemView)
    }

    /**
     * The edge blocks are reset first because views are recycled and may still show a block from
     * an earlier position.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // first block & last block
        holder.view.findViewById<View>(R.id.v_album_first_block).visibility = View.GONE
        holder.view.findViewById<View>(R.id.v_album_last_block).visibility = View.GONE

        val count = albums?.size ?: 0

        // An out-of-range position yields an invisible, non-clickable row instead of throwing.
        if (position < 0 || count <= position) {
            // hide rotate animation
            updateCheckState(holder.view, null, position)

            holder.view.findViewById<ConstraintLayout>(R.id.cl_album_item).isClickable = false
            holder.view.visibility = View.INVISIBLE

        } else {
            // album entity
            val album = albums?.get(position)

            AppLogger.get().i(tag, "onBindViewHolder :: checkedPosition = $checkedPosition\nalbum = $album")

            // album cover cache
            val coverFile = if (StringUtils.isEmpty(album?.uuid)) {
                null
            } else {
                val unzipDir = DownloadConfig.rootDir + album?.uuid + File.separator
                getCachedFile(album?.cover_url, unzipDir, "cover", DownloadConfig.downloadHelper.getImageType())
            }
            if (coverFile != null && coverFile.exists() && coverFile.length() > 0) {
                // load album cover cache
                ImageLoader.load(holder.view.findViewById(R.id.iv_album_icon), coverFile.absolutePath, cornerRadius = cornerRadius)

            } else if (!StringUtils.isEmpty(album?.cover_url)) {
                // load album cover
                ImageLoader.load(holder.view.findViewById(R.id.iv_album_icon), album?.cover_url, cornerRadius = cornerRadius)

            } else {
                // set default album cover
                holder.view.findViewById<ImageView>(R.id.iv_album_icon)
                    .setImageResource(R.drawable.moment_publish_album_shape_item_bg)
            }

            // Only the first flagged album bound while nothing is selected becomes the selection,
            // and its download chain starts right away.
            if (checkedPosition < 0 && album?.isChecked == true) {
                checkedPosition = position
                checkedView = holder.view

                // checked: use album ; should download recommend music
                downloadAlbum(album, position, true)
            }
            // Rewrites the flag from checkedPosition, so any other album that arrived with
            // isChecked = true is cleared when bound.
            album?.isChecked = checkedPosition >= 0 && checkedPosition == position

            // update checked ui
            updateCheckState(holder.view, album, position)

            holder.view.findViewById<ConstraintLayout>(R.id.cl_album_item)
                .setOnClickListener(object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        // Tapping the already selected row does nothing; otherwise the old chain
                        // is cancelled before the old row is unchecked and the new one selected.
                        if (checkedPosition != position) {

                            // cancel download
                            cancelDownloads()

                            // reset state
                            if (checkedView != null) {
                                val size = albums?.size ?: 0
                                // The range check guards the initial -1 and a list that has
                                // shrunk.
                                if (checkedPosition in 0 until size) {
                                    val checkedAlbum = albums!![checkedPosition]
                                    checkedAlbum.isChecked = false
                                    updateCheckState(checkedView!!, checkedAlbum, checkedPosition)
                                }
                            }

                            // set state
                            checkedView = holder.view
                            checkedPosition = position
                            album?.isChecked = true
                            updateCheckState(holder.view, album, position)

                            // download data
                            downloadAlbum(album, position, true)
                        }
                    }
                })

            holder.view.findViewById<ConstraintLayout>(R.id.cl_album_item).isClickable = true
            holder.view.visibility = View.VISIBLE

        }

        // In a one-item list position 0 is also the last index, so only the first block is shown.
        if (position == 0) {
            holder.view.findViewById<View>(R.id.v_album_first_block).visibility = View.VISIBLE

        } else if (albums?.isNotEmpty() == true && position == albums.lastIndex) {
            holder.view.findViewById<View>(R.id.v_album_last_block).visibility = View.VISIBLE

        }
    }

    /**
     * An unchecked row always hides its spinner; a checked row re-shows it only while a load is
     * running (animating false).
     */
    fun updateCheckState(view: View, album: AlbumEntity?, position: Int) {
        val checked: Boolean
        if (album?.isChecked == true) {
            checked = true

            // Releasing first drops the old animator, so the show call builds a new one on the
            // current checkedView's image.
            if (!animating) {
                // hide & show rotate animation
                setLoadRotateAnimation(3, false)
                setLoadRotateAnimation(1, false)
            }

        } else {
            checked = false

            // hide rotate animation
            view.findViewById<ImageView>(R.id.iv_album_loading).visibility = View.GONE
        }

        // checked / unchecked ui
        view.findViewById<View>(R.id.v_album_checked).visibility =
            if (checked) View.VISIBLE else View.INVISIBLE

    }

    /**
     * request end / switch album : release rotate animation
     */
    private fun setLoadRotateAnimation(type: Int, animating: Boolean) {
        AppLogger.get().i(tag, "setLoadRotateAnimation :: type = $type")

        // Stores the caller's flag rather than deriving it from type, so a release can leave
        // animating either true or false.
        this.animating = animating

        // 1 shows the spinner, 2 stops and hides it, 3 releases the animator and hides the image.
        when (type) {
            1 -> {
                // show animation
                checkedView?.findViewById<ImageView>(R.id.iv_album_loading)?.visibility = View.VISIBLE
                // Created lazily with a 600 ms duration and reused by later show calls until a
                // type-3 release clears it.
                if (loadingAnimation == null) {
                    loadingAnimation = LoadingAnimator(checkedView?.findViewById<ImageView>(R.id.iv_album_loading)).apply {
                        setDuration(600)
                    }
                }
                loadingAnimation?.start()
            }
            2 -> {
                // hide animation
                loadingAnimation?.stop(false)
                checkedView?.findViewById<ImageView>(R.id.iv_album_loading)?.visibility = View.GONE
            }
            3 -> {
                // release animation
                loadingAnimation?.release()
                // Clearing the field makes the next show create a fresh animator on whatever
                // checkedView is then.
                loadingAnimation = null
                checkedView?.findViewById<ImageView>(R.id.iv_album_loading)?.visibility = View.GONE
            }
        }
    }

    fun releaseAnimAtRequestEnd(uuid: String?) {
        AppLogger.get().i(tag, "releaseAnimAtRequestEnd :: uuid = $uuid")

        val count = albums?.size ?: 0
        // Releases only when the finished request belongs to the selected album, so a late
        // callback for a previous album leaves the current spinner running; two null uuids compare
        // equal here.
        if (checkedPosition in 0 until count && albums!![checkedPosition].uuid == uuid) {
            // release animation
            setLoadRotateAnimation(3, true)
        }
    }

    override fun getItemCount() = albums?.size ?: 0

    fun cancelDownloads() {
        // release animation
        setLoadRotateAnimation(3, true)

        // Ids are zeroed after cancelling so later cancels in downloadAlbum and
        // downloadRecommendSong act on 0.
        DownloadConfig.downloadHelper.let {
            it.cancel(downloadId)
            downloadId = 0
            it.cancel(recommendDownloadId)
            recommendDownloadId = 0
        }
        // Both pending network calls are cancelled and dropped, so their callbacks should not
        // continue the old chain.
        recommendCall?.cancel()
        recommendCall = null
        songDetailCall?.cancel()
        songDetailCall = null
    }

    /**
     * Returns null for an empty URL or for a missing or zero-length file, so callers can treat
     * null as "must download".
     */
    fun getCachedFile(url: String?, unzipDir: String?, fileName: String?, type: String): File? {
        if (!StringUtils.isEmpty(url)) {
            val file = DownloadConfig.downloadHelper.getFile(url, unzipDir, fileName, type)
            return if (file.exists() && file.length() > 0) file else null
        }
        return null
    }

    /**
     * The parameter checkedPosition shadows the field; the callbacks below pass on the position
     * captured at call time, and the later steps compare it with the field.
     */
    private fun downloadAlbum(album: AlbumEntity?, checkedPosition: Int, withChecked: Boolean) {
        AppLogger.get().i(tag, "downloadAlbum :: position = $checkedPosition, withChecked = $withChecked\nalbum = $album")

        val url = album?.package_url
        // With no package URL the chain stops here with a toast, and the listener is not called.
        if (StringUtils.isEmpty(url)) {
            // hide rotate animation
            ToastUtil.show(R.string.moment_publish_album_toast_no_url)
            releaseAnimAtRequestEnd(album?.uuid)
            return
        }


        // The album is stored and unzipped directly in rootDir under its uuid; if that entry
        // already exists the download is skipped and song selection starts at once.
        val unzipDir = DownloadConfig.rootDir
        val downloadHelper = DownloadConfig.downloadHelper

        // check exist file
        if (downloadHelper.exists(unzipDir, album?.uuid)) {
            // download recommend song
            getRecommendSongs(album, checkedPosition, withChecked)
            AppLogger.get().i(tag, "downloadAlbum :: album file exists，so return!")
            return
        }

        // show rotate animation
        setLoadRotateAnimation(1, false)

        // Only a completed download continues the chain; pause or error just stops the spinner,
        // and the listener is not notified.
        val downloadCallback = object : DownloadConfig.DownloadCallback {
            override fun onCompleted(task: com.liulishuo.okdownload.DownloadTask?, url: String?, filePath: File) {
                AppLogger.get().i(tag, "downloadAlbum :: DownloadCallbackImpl -> onCompleted ::\n" +
                        "url = $url")

                // file decompress
                FileUtil.unzip(filePath.path, unzipDir)

                // Unzip runs first so the album files exist before the song step can report the
                // selection.
                getRecommendSongs(album, checkedPosition, withChecked)
            }

            override fun onPaused(task: com.liulishuo.okdownload.DownloadTask?, url: String?, offset: Int, total: Int) {
                AppLogger.get().i(tag, "downloadAlbum :: DownloadCallbackImpl -> onPaused ::\n" +
                        "url = $url")

                // hide rotate animation
                releaseAnimAtRequestEnd(album?.uuid)
            }

            override fun onError(task: com.liulishuo.okdownload.DownloadTask?, url: String?, totalBytes: Int, error: Throwable?) {
                AppLogger.get().i(tag, "downloadAlbum :: DownloadCallbackImpl -> onError ::\n" +
                        "url = $url")

                // hide rotate animation
                releaseAnimAtRequestEnd(album?.uuid)
            }
        }

        // cancel the previous album download, then start a new one
        downloadId = downloadHelper.let {
            // Cancels the earlier album download before replacing its id; the cache check is given
            // 209715200 bytes, which is 200 × 1024 × 1024.
            DownloadConfig.downloadHelper.cancel(downloadId)
            DownloadConfig.downloadHelper.checkCacheSize(context, unzipDir, 209715200L)
            // A null task from the helper stores 0.
            downloadHelper.download(url, unzipDir, album?.uuid, DownloadConfig.albumFileType, downloadCallback)?.id ?: 0
        }
    }

    private fun downloadRecommendSong(album: AlbumEntity?, song: Song?, position: Int, withChecked: Boolean) {
        AppLogger.get().i(tag, "downloadRecommendSong :: " +
                "position = $position, withChecked = $withChecked\n" +
                "song = $song")

        // Drops the step if the user has since selected another album.
        if (checkedPosition != position) {
            return
        }

        // The voice track in voiceDir is preferred; the plain music URL in musicDir is the
        // fallback.
        var musicUrl = song?.voice_music
        var musicDir = DownloadConfig.voiceDir
        if (StringUtils.isEmpty(musicUrl)) {
            musicUrl = song?.music
            musicDir = DownloadConfig.musicDir
        }
        AppLogger.get().i(tag, "downloadRecommendSong :: musicUrl = $musicUrl")

        // With neither URL the song detail is requested to fill them in; a null song also lands
        // here.
        if (StringUtils.isEmpty(musicUrl)) {
            getSongDetail(album, song, position, withChecked)
            return
        }

        val musicTyper = DownloadConfig.downloadHelper
        // Cached music is looked up by the song's original_id; a hit skips the download and
        // reports the selection right away.
        val musicFile = getCachedFile(musicUrl, musicDir, song?.original_id, musicTyper.getMusicType())
        if (musicFile != null) {
            // checked
            onChecked(album, song, position, withChecked)

            AppLogger.get().i(tag, "downloadRecommendSong :: music file exists，so return!")
            return
        }

        // show rotate animation
        setLoadRotateAnimation(1, false)

        // All three outcomes call onChecked, so the listener is notified even when the music
        // download fails or pauses.
        val downloadCallback = object : DownloadConfig.DownloadCallback {
            override fun onPaused(task: com.liulishuo.okdownload.DownloadTask?, url: String?, offset: Int, total: Int) {
                AppLogger.get().i(tag, "downloadRecommendSong :: DownloadCallbackImpl -> onPaused ::\n" +
                        "url = $url")

                // checked
                onChecked(album, song, position, withChecked)
            }

            override fun onError(task: com.liulishuo.okdownload.DownloadTask?, url: String?, totalBytes: Int, error: Throwable?) {
                AppLogger.get().i(tag, "downloadRecommendSong :: DownloadCallbackImpl -> onError ::\n" +
                        "url = $url")

                // checked
                onChecked(album, song, position, withChecked)
            }

            override fun onCompleted(task: com.liulishuo.okdownload.DownloadTask?, url: String?, filePath: File) {
                AppLogger.get().i(tag, "downloadRecommendSong :: DownloadCallbackImpl -> onCompleted ::\n" +
                        "url = $url")

                // checked
                onChecked(album, song, position, withChecked)
            }
        }

        // cancel the previous music download, then download the music
        recommendDownloadId = musicTyper.let {
            DownloadConfig.downloadHelper.cancel(recommendDownloadId)
            // The music cache check uses cacheDir with 419430400 bytes, which is 400 × 1024 ×
            // 1024.
            DownloadConfig.downloadHelper.checkCacheSize(context, DownloadConfig.cacheDir, 419430400L)
            musicTyper.download(musicUrl, musicDir, song?.original_id, musicTyper.getMusicType(), downloadCallback)?.id ?: 0
        }
    }

    private fun getRecommendSongs(album: AlbumEntity?, position: Int, withChecked: Boolean) {
        AppLogger.get().i(tag, "getRecommendSongs :: position = $position, withChecked = $withChecked\nalbum = $album")

        // The same stale-selection guard as the other steps; results for an album no longer
        // selected are discarded.
        if (checkedPosition != position) {
            return
        }


        val songSize = songs.size
        // When songs already covers this position no request is made; a shorter non-empty list
        // still triggers a fetch.
        if (position in 0 until songSize) {
            // if cache!
            val song = songs[position]

            // download recommend song
            downloadRecommendSong(album, song, position, withChecked)
            postSongByUsed(song, position)
            return
        }

        // show rotate animation
        setLoadRotateAnimation(1, false)

        val actionCallback = object : Callback<SongsList> {
            override fun onResponse(call: Call<SongsList>?, response: Response<SongsList>?) {
                AppLogger.get().i(tag, "getRecommendSongs :: onResponse ::")

                // Returns early when ActivityUtil.isValid rejects the context, so neither the
                // songs list nor the chain is touched.
                if (!ActivityUtil.isValid(context)) {
                    return
                }

                if (response?.isSuccessful == true) {
                    val songsList = response.body()
                    AppLogger.get().i(tag, "getRecommendSongs :: onResponse ::\n" +
                            "body = $songsList")

                    val result = songsList?.songs
                    // Appends only when the first returned song differs from the current first
                    // entry, so an identical response is not added twice; a failed or empty
                    // response leaves the list as it was.
                    if (result?.isNotEmpty() == true && (songs.isEmpty() || result.first().original_id != songs.first().original_id)) {
                        songs.addAll(result)
                    }
                }

                // download recommend song
                val songSize2 = songs.size
                // Falls back to wrapping the index: with 3 songs, position 7 picks songs[7 % 3] =
                // songs[1]; an empty list gives null.
                val song = if (position in 0 until songSize2) songs[position]
                else {
                    if (songs.isEmpty()) null
                    else songs[position % songs.size]
                }

                // download recommend song
                downloadRecommendSong(album, song, position, withChecked)
                // A null song still goes through downloadRecommendSong, reaches getSongDetail with
                // an empty original_id, and ends in onChecked, so the listener hears about the
                // selection.
                postSongByUsed(song, position)
            }

            override fun onFailure(call: Call<SongsList>?, error: Throwable?) {
                AppLogger.get().i(tag, "getRecommendSongs :: onFailure ::")

                if (!ActivityUtil.isValid(context)) {
                    return
                }

                // On failure no songs are added; the same index-or-modulo choice is made from
                // whatever is cached.
                var song: Song? = null
                val songSize = songs.size
                if (position in 0 until songSize) {
                    // if cache!
                    song = songs[position]
                } else {
                    if (songs.isNotEmpty()) {
                        song = songs[position % songs.size]
                    }
                }

                // download recommend song
                downloadRecommendSong(album, song, position, withChecked)
                postSongByUsed(song, position)
            }
        }

        // get recommend song
        recommendCall?.cancel()
        // The previous request is cancelled first; the stored call is what cancelDownloads
        // cancels, and the second argument is always 0.
        recommendCall = ApiClient.getDefaultService(SongService::class.java).let {
            val call = it.getRecommendSongs(member?.age ?: 0, 0)
            call?.enqueue(actionCallback)
            call
        }
    }

    /**
     * withDownload is passed on to onChecked as its withChecked flag.
     */
    private fun getSongDetail(album: AlbumEntity?, song: Song?, position: Int, withDownload: Boolean) {
        AppLogger.get().i(tag, "getSongDetail :: position = $position, withDownload = ${withDownload}\nsong = $song")

        if (checkedPosition != position) {
            return
        }

        // Rechecks the URLs so a song that already has one is downloaded rather than looked up.
        if (withDownload) {
            var musicUrl = song?.voice_music
            if (StringUtils.isEmpty(musicUrl)) {
                musicUrl = song?.music
            }
            AppLogger.get().i(tag, "getSongDetail :: musicUrl = $musicUrl")

            if (!StringUtils.isEmpty(musicUrl)) {
                // download recommend song
                downloadRecommendSong(album, song, position, withDownload)
                return
            }
        }
        // if no music id
        if (StringUtils.isEmpty(song?.original_id)) {
            // Without an original_id there is nothing to look up, so the selection is reported
            // with the song as it is.
            onChecked(album, song, position, withDownload)
            return
        }

        // show rotate animation
        setLoadRotateAnimation(1, false)

        // get song detail
        songDetailCall?.cancel()
        // The previous detail request is cancelled and replaced, so only the latest lookup is
        // tracked.
        songDetailCall = SceneType.instance.fetchSongDetail(context, song?.original_id, 0) { code, body ->
            AppLogger.get().i(tag, "getSongDetail :: onResult :: code = $code body = $body")
            when (code) {
                // Non-empty URLs from the response overwrite the song's fields in place, and that
                // object is also the one held in songs.
                SceneType.RESULT_SUCCESS -> {
                    if (!StringUtils.isEmpty(body?.voice_music)) {
                        song?.voice_music = body?.voice_music
                    }
                    if (!StringUtils.isEmpty(body?.music)) {
                        song?.music = body?.music
                    }

                    // If the lookup still yields no URL the selection is reported without audio;
                    // when withDownload is false the spinner is only released and the listener is
                    // not called.
                    if (StringUtils.isEmpty(song?.voice_music) && StringUtils.isEmpty(song?.music)) {
                        // checked
                        onChecked(album, song, position, withDownload)
                    } else if (withDownload) {
                        // download recommend song
                        downloadRecommendSong(album, song, position, withDownload)
                    } else {
                        // hide rotate animation
                        releaseAnimAtRequestEnd(album?.uuid)
                    }
                }
                // A failed lookup still reports the selection; a code other than success or
                // failure does nothing here.
                SceneType.RESULT_FAILURE -> {
                    // checked
                    onChecked(album, song, position, withDownload)
                }
            }
        }
    }

    private fun postSongByUsed(song: Song?, position: Int) {
        AppLogger.get().i(tag, "postSongByUsed :: checkedPosition = $checkedPosition, " +
                "position = $position\n" +
                "song = $song")

        // Only acts for the album that is still selected.
        if (checkedPosition != position) {
            return
        }
        if (!StringUtils.isEmpty(song?.voice_music) || !StringUtils.isEmpty(song?.music)) {
            // Issues a detail request with no result callback, so nothing in this class uses its
            // response, and the call is not tracked for cancelling.
            SceneType.instance.fetchSongDetail(context, song?.original_id, 0, null)
        }
    }

    private fun onChecked(album: AlbumEntity?, song: Song?, position: Int, withChecked: Boolean) {
        AppLogger.get().i(tag, "onChecked :: checkedPosition = $checkedPosition, position = $position")

        // The final guard: a chain for a deselected album ends without stopping the current
        // spinner or notifying the listener.
        if (checkedPosition != position) {
            return
        }

        // hide rotate animation
        releaseAnimAtRequestEnd(album?.uuid)

        if (withChecked) {
            var checkedSong = song
            // A null song falls back to the cached songs[position] when present; the modulo
            // fallback is not applied here.
            if (checkedSong == null) {
                val songSize = songs.size
                if (position in 0 until songSize) {
                    // if cache!
                    checkedSong = songs[position]
                }
            }

            // Reports the field checkedPosition, which the guard above has just made equal to
            // position.
            listener?.onItemChecked(album, checkedPosition, checkedSong)
        }
    }
}
