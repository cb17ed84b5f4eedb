/*
 * Shows a songbook entry followed by a list of songs, keeps one song checked, and makes sure the
 * checked song's audio file is on disk before telling the callback it is ready. A click on a song
 * row cancels any pending work, moves the check mark, and calls downloadSong. That method returns
 * a cached file at once, starts a download, or, when the song has no URL yet, asks loadSongDetail
 * to fetch one and then re-enters downloadSong. The checked index and row view, the spinner
 * animator and its paused flag, the detail request and the download id are shared by these
 * methods. This lets a new click cancel the old request and lets a finished request stop only its
 * own spinner.
 */
package com.daltavia.business.moment.publish.ui.camera.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.publish.R
import com.daltavia.core.uikit.view.UiKitMarqueeView
import com.daltavia.feature.moment.common.bean.Song
import app.image2.ImageLoader
import app.common.ScreenUtils2 as ScreenUtil
import app.text.StringUtils
import shared.base.core.feature.sound.effects.library.songs.SceneType
import shared.base.core.feature.sound.effects.library.songs.SoundFiles
import shared.base.core.feature.sound.logger
import shared.lib.core.widget.anim.LoadingAnimator
import shared.base.ui.widget.toast.showToast
import java.io.File

class SoundEffectsAdapter(
    private val context: Context,
    private val callback: SoundEffectsCallback?
) : RecyclerView.Adapter<SoundEffectsAdapter.SoundEffectsHolder>() {

    /**
     * Log tag passed to every logger call in this adapter.
     */
    private val tag: String = SoundEffectsAdapter::class.java.simpleName
    private var songs: List<Song>? = null
    /**
     * Index into songs, not the adapter position (adapter position is index + 1); -1 means nothing
     * is checked.
     */
    private var checkedPosition: Int = -1
    /**
     * Row view that currently shows the checked song. The spinner is drawn on this view, and
     * updateCheckedState reassigns it whenever a checked song is bound.
     */
    private var checkedView: View? = null
    private val cornerRadius = ScreenUtil.dp2px(7)
    /**
     * Created lazily on the first spinner start and set back to null on stop, so it stays tied to
     * the checkedView that existed when it was created.
     */
    private var loadAnim: LoadingAnimator? = null
    /**
     * False only while the spinner is running. updateCheckedState reads it to decide whether to
     * move a running spinner onto a newly bound checked row.
     */
    private var loadingPaused: Boolean = true
    /**
     * The in-flight detail request, kept so it can be cancelled before the next request or by
     * cancelPendingDownload.
     */
    private var songDetailCall: retrofit2.Call<*>? = null
    /**
     * Id of the last download task started, or 0 when none is pending.
     */
    private var downloadId: Int = 0

    /**
     * position in onSongReady is the index into songs that was captured when the download began.
     */
    interface SoundEffectsCallback {
        /**
         * 歌曲资源已准备好
         */
        fun onSongReady(song: Song?, position: Int)

        /**
         * 点击歌单
         */
        fun onSongbookClick()
    }

    /**
     * 查找完整曲库中指定歌曲是否已下载到本地
     */
    private fun getDownloadedFile(
        url: String?, subDir: String?, id: String?, dir: String?
    ): File? {
        // An empty URL returns null without touching the store.
        if (!StringUtils.isEmpty(url)) {
            val file = SoundFiles.store.find(url, subDir, id, dir)
            // A missing or zero-length file counts as not downloaded, so downloadSong starts a
            // fresh download.
            if (file.exists() && file.length() > 0) {
                return file
            }
        }
        return null
    }

    inner class SoundEffectsHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundEffectsHolder {
        return SoundEffectsHolder(
            LayoutInflater.from(context).inflate(
                R.layout.moment_publish_item_sound_effects, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        // One extra row for the songbook entry, so a null or empty list still yields 1.
        return (songs?.size ?: 0) + 1
    }

    override fun onBindViewHolder(holder: SoundEffectsHolder, i: Int) {
        // Rows are recycled, so both spacer blocks are reset here. Only the header row and the
        // last song turn them back on.
        holder.view.findViewById<View>(R.id.v_sound_effects_first_block).visibility = View.GONE
        holder.view.findViewById<View>(R.id.v_sound_effects_last_block).visibility = View.GONE
        when {
            /**
             * 当position == 0 时为列表头部添加歌单入口
             */
            (i == 0) -> {
                holder.view.findViewById<ImageView>(R.id.iv_sound_effects_songbook_icon).visibility =
                    View.VISIBLE
                holder.view.findViewById<ImageView>(R.id.iv_sound_effects_icon).setImageResource(
                    R.drawable.moment_publish_sound_effects_img_background
                )
                holder.view.findViewById<UiKitMarqueeView>(R.id.tv_sound_effects_name).setText(R.string.moment_publish_sound_effect_songbook_name)
                // 曝光更新一次选中状态
                updateCheckedState(holder.view, null, 0)
                holder.view.findViewById<ConstraintLayout>(R.id.cl_sound_effects_item)
                    .setOnClickListener {
                        callback?.onSongbookClick()
                    }
                holder.view.findViewById<ConstraintLayout>(R.id.cl_sound_effects_item).isClickable =
                    true
                holder.view.findViewById<View>(R.id.v_sound_effects_first_block).visibility =
                    View.VISIBLE
                holder.view.visibility = View.VISIBLE
            }
            else -> {
                // Adapter position 3 maps to songs[2].
                val index = i - 1
                // 越界判断和占位布局
                if (index < 0 || (songs?.size
                        ?: 0) <= index
                ) {
                    updateCheckedState(holder.view, null, index)
                    holder.view.findViewById<ConstraintLayout>(R.id.cl_sound_effects_item).isClickable =
                        false
                    holder.view.visibility = View.INVISIBLE
                    return@onBindViewHolder
                }
                holder.view.findViewById<ImageView>(R.id.iv_sound_effects_songbook_icon).visibility =
                    View.GONE
                val song = songs?.get(index)
                if (!StringUtils.isEmpty(song?.cover)) {
                    ImageLoader.load(
                        holder.view.findViewById<ImageView>(R.id.iv_sound_effects_icon),
                        song?.cover,
                        cornerRadius = cornerRadius
                    )
                } else {
                    holder.view.findViewById<ImageView>(R.id.iv_sound_effects_icon).setImageResource(
                        R.drawable.moment_publish_sound_effects_img_background
                    )
                }
                holder.view.findViewById<UiKitMarqueeView>(R.id.tv_sound_effects_name).text =
                    song?.name ?: ""
                // The first bound song that arrives with isChecked set becomes the selection when
                // none exists yet.
                if (checkedPosition < 0 && (song?.isChecked == true)) {
                    checkedPosition = index
                    checkedView = holder.view
                }
                // Forces isChecked to agree with checkedPosition. If songs 1 and 4 both arrive
                // checked and 1 is bound first, song 4 is unchecked when it is bound.
                song?.isChecked = (checkedPosition >= 0 && checkedPosition == index)
                // 曝光应更新一次选中状态
                updateCheckedState(holder.view, song, index)
                holder.view.findViewById<ConstraintLayout>(R.id.cl_sound_effects_item)
                    .setOnClickListener {
                        // A click on the song that is already checked does nothing.
                        if (checkedPosition != index) {
                            // Stops the spinner and cancels the previous song's detail request and
                            // download before the selection moves.
                            cancelPendingDownload()
                            // The old row is restyled only while checkedPosition is still a valid
                            // index into the current list.
                            if (checkedView != null && (songs?.size
                                    ?: 0) > checkedPosition && checkedPosition >= 0
                            ) {
                                val checkedSong = songs?.get(checkedPosition)
                                checkedSong?.isChecked = false
                                updateCheckedState(checkedView!!, checkedSong, checkedPosition)
                            }
                            checkedView = holder.view
                            checkedPosition = index
                            song?.isChecked = true
                            // 点击音乐应更新一次选中状态
                            updateCheckedState(holder.view, song, index)
                            // withChecked is true so onSongReady fires once the file exists. A
                            // song with no URL reaches loadSongDetail from inside this call.
                            downloadSong(song, index, true)
                            // Songs without any URL stop here, because their detail request was
                            // already started by downloadSong.
                            if (StringUtils.isEmpty(song?.voice_music) && StringUtils.isEmpty(song?.music)) {
                                return@setOnClickListener
                            }
                            // Passes no listener, so the result of this call is not used by the
                            // adapter.
                            SceneType.manager.fetchSong(context, song?.original_id, 0, null)
                        }
                    }
                holder.view.findViewById<ConstraintLayout>(R.id.cl_sound_effects_item).isClickable =
                    true
                holder.view.visibility = View.VISIBLE
                // Only the final song shows the trailing spacer.
                if (songs != null && index == songs!!.lastIndex) {
                    holder.view.findViewById<View>(R.id.v_sound_effects_last_block).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 根据选中状态更新文案颜色、选中状态线、loading动画等UI效果
     */
    private fun updateCheckedState(view: View, song: Song?, position: Int) {
        // When the bound song is checked and the spinner is running, the spinner is torn down on
        // the old row. checkedView then moves to this view and the spinner restarts there, so it
        // follows the row now showing the checked song.
        logger.i(tag, "notifyViewSetChecked :: position = $position, isChecked = ${song?.isChecked}")
        with(view) {
            if (song?.isChecked == true) {
                val loading = !loadingPaused
                if (loading) {
                    // Passes false so loadingPaused stays false through the teardown.
                    setLoadRotateAnimation(3, false)
                }
                checkedView = view
                if (loading) {
                    setLoadRotateAnimation(1, false)
                }
                findViewById<View>(R.id.v_sound_effects_checked).visibility = View.VISIBLE
                findViewById<UiKitMarqueeView>(R.id.tv_sound_effects_name).setTextColor(
                    ContextCompat.getColor(this@SoundEffectsAdapter.context, R.color.uikit_textYellow)
                )
            } else {
                findViewById<View>(R.id.v_sound_effects_checked).visibility = View.INVISIBLE
                findViewById<UiKitMarqueeView>(R.id.tv_sound_effects_name).setTextColor(
                    ContextCompat.getColor(this@SoundEffectsAdapter.context, R.color.uikit_textLight)
                )
                // Hides the icon directly without touching loadAnim, which may still belong to
                // another row.
                findViewById<ImageView>(R.id.iv_sound_effects_loading).visibility = View.GONE
            }
        }
    }

    /**
     * checkedPosition is not reset, so the selection stays on the same index in the new list.
     */
    fun setSongs(songs: List<Song>?) {
        this.songs = songs
        notifyDataSetChanged()
    }

    /**
     * 获取文件
     */
    private fun downloadSong(song: Song?, position: Int, withChecked: Boolean) {
        logger.i(tag, "downloadRecommendSong :: position = $position, withChecked = $withChecked\nsong = $song")
        // Prefers voice_music, saved under VOICE_DIR, and falls back to music, saved under
        // MUSIC_DIR.
        var musicUrl = song?.voice_music
        var subDir = SoundFiles.VOICE_DIR
        if (StringUtils.isEmpty(musicUrl)) {
            musicUrl = song?.music
            subDir = SoundFiles.MUSIC_DIR
        }
        logger.i(tag, "downloadRecommendSong :: musicUrl = $musicUrl")
        // Without a URL, the spinner for this song is stopped and the detail request, which
        // restarts the spinner, supplies the URL.
        if (StringUtils.isEmpty(musicUrl)) {
            releaseAnimAtRequestEnd(song?.original_id)
            loadSongDetail(song, position, true)
            return
        }
        // 曲库是否已存在
        val downloadId = song?.original_id
        val dir = SoundFiles.store.dir()
        val file = getDownloadedFile(musicUrl, subDir, downloadId, dir)
        // A cached file reports ready at once, with no network work.
        if (file != null) {
            if (withChecked) {
                callback?.onSongReady(song, position)
            }
            releaseAnimAtRequestEnd(song?.original_id)
            logger.i(tag, "downloadRecommendSong :: music file exists，so return!")
            return
        }
        setLoadRotateAnimation(1, false)
        SoundFiles.store.apply {
            // 停止上次下载如果有
            cancel(this@SoundEffectsAdapter.downloadId)
            init(context, SoundFiles.CACHE_DIR, 419430400L)
            val task = download(
                musicUrl, subDir, song?.original_id, dir(),
                object : SoundFiles.DownloadCallback {

                    // Paused, error and completed all stop this song's spinner. Only completion
                    // reports the song as ready.
                    override fun onPaused(
                        task: com.liulishuo.okdownload.DownloadTask?, url: String?, progress: Int, total: Int
                    ) {
                        logger.i(
                            tag,
                            "downloadRecommendSong :: DownloadCallbackImpl -> onPaused ::\nurl = $url"
                        )
                        releaseAnimAtRequestEnd(song?.original_id)
                    }

                    override fun onError(
                        task: com.liulishuo.okdownload.DownloadTask?, url: String?, progress: Int, e: Throwable?
                    ) {
                        logger.i(
                            tag,
                            "downloadRecommendSong :: DownloadCallbackImpl -> onError ::\nurl = $url"
                        )
                        releaseAnimAtRequestEnd(song?.original_id)
                    }

                    override fun onCompleted(task: com.liulishuo.okdownload.DownloadTask?, url: String?, file: File) {
                        logger.i(
                            tag,
                            "downloadRecommendSong :: DownloadCallbackImpl -> onCompleted ::\nurl = $url"
                        )
                        releaseAnimAtRequestEnd(song?.original_id)
                        if (withChecked) {
                            callback?.onSongReady(song, position)
                        }
                    }
                }
            )
            // Stores 0 when the store returns no task.
            this@SoundEffectsAdapter.downloadId = task?.id ?: 0
        }
    }

    /**
     * 获取详情
     * @param withDownload 是否详情接口返回后根据条件执行文件下载
     */
    private fun loadSongDetail(song: Song?, position: Int, withDownload: Boolean) {
        logger.i(
            tag,
            "getSongDetail :: position = $position, withDownload = $withDownload\nsong = $song"
        )
        // If the song already has a URL, loadSongDetail goes straight to downloading, with
        // withChecked always true.
        if (withDownload) {
            var musicUrl = song?.voice_music
            if (StringUtils.isEmpty(musicUrl)) {
                musicUrl = song?.music
            }
            logger.i(tag, "getSongDetail :: musicUrl = $musicUrl")
            if (!StringUtils.isEmpty(musicUrl)) {
                downloadSong(song, position, withChecked = true)
                return
            }
        }
        // A song without original_id cannot be looked up, so a toast is shown and its spinner
        // stops.
        if (StringUtils.isEmpty(song?.original_id)) {
            showToast(R.string.moment_publish_sound_effect_toast_no_song_id)
            releaseAnimAtRequestEnd(song?.original_id)
            return
        }
        setLoadRotateAnimation(1, false)
        // Cancels the earlier request so only one detail request is outstanding.
        songDetailCall?.cancel()
        songDetailCall = SceneType.manager.fetchSong(context, song?.original_id,
            0, object : SceneType.Listener {
                override fun onResult(code: Int, body: Song?) {
                    logger.i(tag, "getSongDetail\$onResult :: code = $code, body = $body")
                    when (code) {
                        // Only non-empty URLs from the body overwrite the song's, so an empty
                        // field never erases a known URL. If both were empty and the body has
                        // music, song.music is set and downloadSong then uses MUSIC_DIR.
                        SceneType.CODE_OK -> {
                            // 更新文件链接
                            if (!StringUtils.isEmpty(body?.voice_music)) {
                                song?.voice_music = body?.voice_music
                            }
                            if (!StringUtils.isEmpty(body?.music)) {
                                song?.music = body?.music
                            }
                            // 根据上层意图判断是否立即下载
                            if (withDownload && (!StringUtils.isEmpty(song?.voice_music) || !StringUtils.isEmpty(song?.music))) {
                                downloadSong(song, position, true)
                            } else {
                                releaseAnimAtRequestEnd(song?.original_id)
                            }
                        }
                        SceneType.CODE_ERROR -> releaseAnimAtRequestEnd(song?.original_id)
                    }
                }
            })
    }

    /**
     * 取消正在进行的音乐详情请求和文件下载
     */
    fun cancelPendingDownload() {
        // Marks the spinner paused and stops it. This runs before every selection change and can
        // also be called from outside.
        setLoadRotateAnimation(3, true)
        songDetailCall?.cancel()
        songDetailCall = null
        downloadId.let { SoundFiles.store.cancel(it) }
        // Clearing the id makes a later cancel call skip a task that has already been cancelled.
        downloadId = 0
    }

    /**
     * 指定歌曲请求结束后释放加载动画
     */
    private fun releaseAnimAtRequestEnd(id: String?) {
        logger.i(tag, "releaseAnimAtRequestEnd :: id = $id")
        // Compares with the checked song's original_id, so a late callback for an earlier song
        // leaves the current spinner running. After clicking A then B, an error for A does not
        // stop B's spinner.
        if ((songs?.size ?: 0) > checkedPosition && checkedPosition >= 0
            && songs?.get(checkedPosition)?.original_id == id
        ) {
            setLoadRotateAnimation(3, true)
        }
    }

    /**
     * 设置加载动画
     * @param type 1 开始并显示
     *             2 暂停
     *             3 终止并隐藏
     */
    private fun setLoadRotateAnimation(type: Int, paused: Boolean) {
        // Every call overwrites loadingPaused with paused, whatever the type, and unknown types
        // only do that. Type 1 creates the animator on checkedView's icon with a 600 duration.
        // Type 2 stops it but keeps it. Type 3 releases it, so the next start binds to whatever
        // checkedView is at that time.
        logger.i(tag, "setLoadRotateAnimation :: type = $type")
        loadingPaused = paused
        when (type) {
            // 开始并显示
            1 -> {
                checkedView?.findViewById<ImageView>(R.id.iv_sound_effects_loading)?.visibility =
                    View.VISIBLE
                if (loadAnim == null) {
                    loadAnim = LoadingAnimator(
                        checkedView?.findViewById(
                            R.id.iv_sound_effects_loading
                        )
                    )
                    loadAnim?.setDuration(600)
                }
                loadAnim?.start()
            }
            // 暂停
            2 -> {
                loadAnim?.stop(false)
                checkedView?.findViewById<ImageView>(R.id.iv_sound_effects_loading)?.visibility =
                    View.GONE
            }
            // 终止并隐藏
            3 -> {
                loadAnim?.release()
                loadAnim = null
                checkedView?.findViewById<ImageView>(R.id.iv_sound_effects_loading)?.visibility =
                    View.GONE
            }
            else -> {}
        }
    }
}
