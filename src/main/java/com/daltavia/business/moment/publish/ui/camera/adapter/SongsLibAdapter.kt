/*
 * Lists songs with name, singer, formatted duration and cover, and lets the user play one song at
 * a time and download it. A click on a row either toggles isSinging if that row is already the
 * playing one, or moves isSinging from the old playing row to the clicked one. It then refreshes
 * both rows and requests the song's details. On success, the song's music field is updated, and
 * the listener hears of the selection if that row is still playing. The use button, shown only on
 * the singing row, downloads the song's music, writes the percent into its own text and reports
 * completion. playingPosition and the progress fields are shared by all rows and downloads.
 */
package com.daltavia.business.moment.publish.ui.camera.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.publish.R
import com.daltavia.feature.moment.common.bean.Song
import app.text.StringUtils
import app.common.ScreenUtils2 as ScreenUtil
import app.image2.ImageLoader
import app.generated.AppLogger
import lib.app.common.base.tools.media.audio.music.SceneType
import lib.app.common.base.tools.media.audio.music.SongDownloader
import app.download.DownloadTask
import java.io.File
import kotlin.math.roundToInt

class SongsLibAdapter(
    val context: Context?,
    private val songs: ArrayList<Song>?
) : RecyclerView.Adapter<SongsLibAdapter.ItemViewHolder>() {
    /**
     * Log tag for the getSongDetail messages.
     */
    private val tag = SongsLibAdapter::class.java.simpleName
    /**
     * Stays -1 until the first click, then holds the row last clicked, whether or not it is still
     * singing.
     */
    private var playingPosition = -1
    private var songListener: OnSongActionListener? = null
    /**
     * Last percent written to the button; reset to 0 at the start of each download.
     */
    private var downloadPercent = 0
    /**
     * totalBytes and downloadedBytes copy the values from the latest progress callback that passed
     * the checks.
     */
    private var totalBytes = 0
    private var downloadedBytes = 0
    override fun getItemCount(): Int {
        return songs?.size ?: 0
    }

    /**
     * Turns a count of seconds held in a string into mm:ss with zero padding. For example, "125"
     * gives 2 minutes and 5 seconds, so "02:05". Null or empty input gives "". Minutes above 99
     * keep all their digits, so "6000" gives "100:00".
     */
    private fun formatDuration(strDuration: String?): String? {
        if (StringUtils.isEmpty(strDuration)) {
            return ""
        }
        val duration = strDuration?.toInt()
        val minute = duration?.div(60) ?: 0
        val second = duration?.rem(60) ?: 0
        return (if (minute > 9) minute.toString() else "0$minute") + ":" + if (second > 9) second.toString() else "0$second"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.moment_publish_item_songs_lib, parent, false
        )
        return ItemViewHolder(itemView)
    }

    inner class ItemViewHolder(val view: View) :
        RecyclerView.ViewHolder(view)

    private fun bindSongItem(holder: ItemViewHolder, position: Int) {
        val song = songs?.get(position)
        holder.view.findViewById<TextView>(R.id.tv_song_name).text = song?.name ?: ""
        holder.view.findViewById<TextView>(R.id.tv_singer).text = song?.singer ?: ""
        holder.view.findViewById<TextView>(R.id.tv_duration).text = formatDuration(song?.duration)
        if (!StringUtils.isEmpty(song?.cover)) {
            val cover = song?.cover ?: ""
            ImageLoader.load(holder.view.findViewById<ImageView>(R.id.iv_cover), cover,
                 cornerRadius = ScreenUtil.dp(5)
            )
        }
        holder.view.findViewById<ConstraintLayout>(R.id.cl_root).setOnClickListener {
            // Null when a different row was clicked, otherwise the playing row's current
            // isSinging. For example, clicking row 2 while row 0 sings gives null, so row 2 starts
            // and row 0 stops.
            val isPlaying = if (playingPosition == position) songs?.get(playingPosition)?.isSinging ?: false else null

            // 点击同一个播放按钮，切换播放状态
            if (isPlaying != null) {
                songs?.get(playingPosition)?.isSinging = !isPlaying
            } else { // 点击另外一首歌，播放状态切换到对应的歌曲
                songs?.get(position)?.isSinging = true
                if (playingPosition >= 0) {
                    songs?.get(playingPosition)?.isSinging = false
                }
            }
            // The old row is notified before playingPosition moves, so both the old and the new
            // row redraw; clicking the same row notifies it twice.
            if (playingPosition >= 0) {
                notifyItemChanged(playingPosition)
            }
            playingPosition = position
            notifyItemChanged(playingPosition)
            // Runs on every click, including one that pauses the song.
            getSongDetail(song)
        }
        /**
         * Only the singing row shows the use button and the pause icon; every other row shows the
         * play icon.
         */
        if (song?.isSinging == true) {
            holder.view.findViewById<TextView>(R.id.tv_use).visibility = View.VISIBLE
            holder.view.findViewById<ImageView>(R.id.iv_song_state)
                .setBackgroundResource(R.drawable.uikit_ic_pause)
        } else {
            holder.view.findViewById<TextView>(R.id.tv_use).visibility = View.GONE
            holder.view.findViewById<ImageView>(R.id.iv_song_state)
                .setBackgroundResource(R.drawable.uikit_ic_play)
        }
        /**
         * The click uses the position and song captured when this row was bound.
         */
        holder.view.findViewById<TextView>(R.id.tv_use).setOnClickListener {
            downloadSong(position, song, holder.view.findViewById<TextView>(R.id.tv_use))
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindSongItem(holder, position)
    }

    /**
     * Resets the shared percent before starting, so the new download's progress counts up from 0;
     * the old-file cleanup runs only when context is non-null.
     */
    private fun downloadSong(position: Int, song: Song?, textView: TextView) {
        context?.let {
            SongDownloader.clearOldFiles(it, SongDownloader.DOWNLOAD_DIR, 400L * 1024 * 1024)
        }
        downloadPercent = 0
        SongDownloader.download(
            song?.music,
            SongDownloader.SAVE_DIR,
            song?.original_id,
            SongDownloader.getDownloadTag(),
            object : SongDownloader.DownloadCallback {
                // Reports completion with the position and song captured when the download began,
                // then requests the song's details again with no listener.
                override fun onComplete(task: DownloadTask?, url: String?, file: File) {
                    songListener?.onDownloadComplete(position, song)
                    SceneType.getSongDetail(context, song?.original_id, 0, null)
                }

                override fun onProgress(
                    task: DownloadTask?,
                    url: String?,
                    downloadedBytes: Int,
                    totalBytes: Int
                ) {
                    // downloadPercent is shared across all downloads and is reset when a new
                    // download starts; progress before the total size is known is skipped.
                    if (downloadPercent < 100 && totalBytes > 0) {
                        this@SongsLibAdapter.downloadedBytes = downloadedBytes
                        this@SongsLibAdapter.totalBytes = totalBytes
                        // Example: 512 of 2048 bytes gives 25. totalBytes is above 0 here, and
                        // values above 100 are filtered out by the range check below.
                        val percent = ((this@SongsLibAdapter.downloadedBytes * 1.0f / this@SongsLibAdapter.totalBytes.toFloat()) * 100).roundToInt()
                        // 仅在百分比增加时刷新进度文字
                        if (this@SongsLibAdapter.downloadPercent + 1 <= percent && percent <= 100) {
                            this@SongsLibAdapter.downloadPercent = percent
                            textView.post { textView.text = "${this@SongsLibAdapter.downloadPercent}%" }
                        }
                    }
                }
            }
        )
    }

    /**
     * The result is used only when code equals CODE_SUCCESS and the returned music is non-empty;
     * otherwise it is only logged.
     */
    private fun getSongDetail(song: Song?) {
        AppLogger.getInstance().i(tag, "getSongDetail ::\nsong = $song")
        // Captured before the request because playingPosition may change while the result is
        // pending.
        val position = playingPosition
        SceneType.getSongDetail(context, song?.original_id, 0, object : SceneType.SongDetailListener {
            override fun onResult(code: Int, body: Song?) {
                AppLogger.getInstance().i(tag, "getSongDetail :: onResult :: code = $code, body = $body")
                if (code == SceneType.CODE_SUCCESS) {
                    if (StringUtils.isEmpty(body?.music)) {
                        return
                    }
                    // Uses the position taken when the request was made; the song is reported as
                    // selected only if it is still the playing one.
                    val song1 = songs?.get(position)
                    song1?.music = body?.music
                    if (position == playingPosition) {
                        songListener?.onSongSelected(position, song1)
                    }
                }
            }
        })
    }

    /**
     * With a null listener, selection and completion callbacks are skipped.
     */
    fun setListener(listener: OnSongActionListener?) {
        songListener = listener
    }

    /**
     * onSongSelected fires only after a successful detail lookup for the still-playing row;
     * onDownloadComplete fires when a download finishes.
     */
    interface OnSongActionListener {
        fun onSongSelected(position: Int, song: Song?)
        fun onDownloadComplete(position: Int, song: Song?)
    }
}
