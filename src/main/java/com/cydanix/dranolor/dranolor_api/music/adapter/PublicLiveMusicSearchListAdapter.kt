/*
 * Displays a mixed search result list in which plain strings become category headings and SongInfo
 * entries become one of two song row layouts. The view type chosen in getItemViewType picks the
 * layout inflated in onCreateViewHolder, and onBindViewHolder picks its branch from the holder's
 * class, so the type numbers and holder classes must stay in step. Row clicks go to one
 * SongActionListener, which stays null until setListener is called.
 */
package com.cydanix.dranolor.dranolor_api.music.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.cydanix.feature.common.bean.bean.dranolor.SongInfo
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemMusicSearchCategoryTitleBinding
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemMusicSearchList2Binding
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemMusicSearchListBinding

/**
 * The items list may hold Strings and SongInfo objects in any order; opeBtnText is the label shown
 * on the action button of every non-room song row.
 */
class PublicLiveMusicSearchListAdapter constructor(
    var context: Context, var items: List<Any>?, var opeBtnText: String
) :
    RecyclerView.Adapter<ViewHolder>() {

    companion object {}

    /**
     * While null, taps on rows and buttons do nothing.
     */
    private var listener: SongActionListener? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Type numbers: 1 is a heading, 2 a song with is_room_song true, 3 any other song; anything
     * else gets the base class type and is later inflated with the type 2 layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items?.getOrNull(position)
        return when {
            item is String -> 1
            item is SongInfo -> if (item.is_room_song) 2 else 3
            else -> super.getItemViewType(position)
        }
    }

    /**
     * onPlay fires from a type 2 row and onOperate from a type 3 row's button; both get the
     * SongInfo bound at that position, or null if the cast failed.
     */
    interface SongActionListener {
        fun onPlay(songInfo: SongInfo?)
        fun onOperate(songInfo: SongInfo?)
    }

    fun setListener(listener: SongActionListener) {
        this.listener = listener
    }

    /**
     * Each holder class has its own independent check, and the item is re-read and cast by
     * position, so an entry whose class disagrees with its holder binds as null text.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is MusicSearchTitleViewHolder) {
            val title = items?.getOrNull(position) as? String
            holder.binding?.title?.text = title
        }


        // Room songs: the whole row triggers onPlay, and the subtitle prefixes the uploader's name
        // with the Chinese label for singer.
        if (holder is MusicSearchSongInfo1ViewHolder) {
            val item = items?.getOrNull(position) as? SongInfo
            holder.binding?.let {
                it.title.text = item?.name
                it.subtitle.text = "歌手:${(item?.takeIf { item != null }?.uploader)?.name}"
                it.layout.setOnClickListener { v ->
                    listener?.onPlay(item)
                }

            }

        }
        // Non-room songs: only the label button is clickable, and it carries the caller-supplied
        // opeBtnText.
        if (holder is MusicSearchSongInfo2ViewHolder) {
            val item = items?.getOrNull(position) as? SongInfo
            holder.binding?.let {
                it.titleText.text = item?.name
                it.countText.text = "歌手:${item?.uploader?.name}"
                it.label.text = opeBtnText
                it.label.setOnClickListener {
                    listener?.onOperate(item)
                }
            }
        }
    }

    /**
     * 创建 ViewHolder
     * */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each holder builds its view binding from the inflated view, so each layout must match
        // the binding class its holder uses.
        return when (viewType) {
            1 -> {
                MusicSearchTitleViewHolder(
                    LayoutInflater.from(context).inflate(
                        ResourceIds2.public_live_item_music_search_category_title, parent, false
                    )
                )

            }
            2 -> {
                MusicSearchSongInfo1ViewHolder(
                    LayoutInflater.from(context).inflate(
                        ResourceIds2.public_live_item_music_search_list, parent, false
                    )
                )

            }
            3 -> {
                MusicSearchSongInfo2ViewHolder(
                    LayoutInflater.from(context).inflate(
                        ResourceIds2.public_live_item_music_search_list2, parent, false
                    )
                )
            }
            else -> {
                // Unknown view types fall back to the room song layout and holder.
                MusicSearchSongInfo1ViewHolder(
                    LayoutInflater.from(context).inflate(
                        ResourceIds2.public_live_item_music_search_list, parent, false
                    )
                )
            }
        }
    }

    class MusicSearchTitleViewHolder(view: View) : ViewHolder(view) {
        val binding = PublicLiveItemMusicSearchCategoryTitleBinding.bind(view)
    }


    class MusicSearchSongInfo1ViewHolder(view: View) : ViewHolder(view) {
        val binding = PublicLiveItemMusicSearchListBinding.bind(view)
    }

    class MusicSearchSongInfo2ViewHolder(view: View) : ViewHolder(view) {
        val binding = PublicLiveItemMusicSearchList2Binding.bind(view)
    }
}
