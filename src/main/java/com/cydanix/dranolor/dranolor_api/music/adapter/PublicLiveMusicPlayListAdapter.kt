/*
 * Renders SongInfo entries as playlist rows and forwards taps to an optional SongActionListener.
 * Each bind reads the song at its position and fills the text fields from it. The playing song
 * gets a looping SVGA animation and a translucent white background; other rows hide the animation
 * and clear the background. A row tap calls onItemClick and a cover tap calls onPlayClick, each
 * with the possibly-null song.
 */
package com.cydanix.dranolor.dranolor_api.music.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.common.bean.bean.dranolor.SongInfo
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemMusicPlayListBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

class PublicLiveMusicPlayListAdapter(private var context: Context, private var songs: List<SongInfo>?) :
    RecyclerView.Adapter<PublicLiveMusicPlayListAdapter.MusicItemViewHolder>() {
    val TAG = "PublicLiveMusicPlayList"
    /**
     * While no listener is set, row and cover taps do nothing.
     */
    private var listener: SongActionListener? = null
    fun setListener(listener: SongActionListener) {
        this.listener = listener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicItemViewHolder {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.public_live_item_music_play_list,
            parent,
            false
        )
        return MusicItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return songs?.size ?: 0
    }
    fun getSongs(): List<SongInfo>? {
        return songs
    }
    override fun onBindViewHolder(holder: MusicItemViewHolder, position: Int) {
        // getOrNull yields null for an out-of-range position. In that case the text fields become
        // empty, the row counts as not playing, and the subtitle template prints "null" for the
        // missing uploader.
        val song = songs?.getOrNull(position)
        val isPlaying = song?.isPlaying ?: false
        holder.binding?.apply {
            duration.text = song?.name ?: ""
            title.text = song?.source ?: ""
            subtitle.text = "歌手:${song?.uploader?.name}"
            if (isPlaying) {
                animation.visibility = View.VISIBLE
                animation.showEffect("live_status_white.svga", null)
                animation.setmLoops(-1)
            } else {
                // Views are recycled, so a row that last showed the playing song must hide its
                // animation here.
                animation.visibility = View.GONE
            }
        }
        // Both branches set a colour, so a reused row that was highlighted loses the highlight
        // when it binds a song that is not playing.
        val color = if (isPlaying) Color.parseColor("#1AFFFFFF") else Color.TRANSPARENT
        holder.itemView.setBackgroundColor(color)

        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                listener?.onItemClick(song)
            }
        })

        holder.binding?.apply {
            cover.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    listener?.onPlayClick(song)
                }
            })
        }
    }

    class MusicItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: PublicLiveItemMusicPlayListBinding? = null
            private set

        init {
            binding = PublicLiveItemMusicPlayListBinding.bind(itemView)
        }
    }
    /**
     * Callbacks for the two tap targets in a row; the song can be null when the bound position had
     * no entry.
     */
    interface SongActionListener {
        // 点击项
        fun onItemClick(song: SongInfo?)
        /**
         * Fired by the cover view, separate from the whole-row tap.
         */
        fun onPlayClick(song: SongInfo?)
    }
}
