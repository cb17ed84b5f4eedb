/*
 * Lists the user's playlists, each with a cover, name and song count, followed by one footer row
 * that shows the total number of playlists. Item count and view type both depend on songs.size, so
 * the footer always sits at the last position. Row and icon taps go to one lambda that receives an
 * action code telling them apart, and showMore decides whether the icon is shown at all.
 */
package com.cydanix.dranolor.dranolor_api.music.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.bean.music.SongListInfo
import com.cydanix.dpToPx

import image.loadImage

class PublicLiveMyMusicAdapter(
    var context: Context,
    val songs: List<SongListInfo>?,
    val showMore: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    override fun getItemCount(): Int {
        // One extra slot holds the footer: 3 playlists give a count of 4. A null list gives 0, so
        // no footer is shown.
        return songs?.size?.plus(1) ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // The footer's position equals the list size; with 3 playlists, position 3 is type 2.
        if (position == songs?.size) {
            return 2
        }
        return 1
    }

    /**
     * Arguments: the adapter, the bound playlist, the position, and the action code, 1 for the
     * play icon and 2 for the whole row.
     */
    private var actionListener: ((PublicLiveMyMusicAdapter, SongListInfo?, Int, Int) -> Unit)? =
        null

    fun setActionListener(actionListener: ((PublicLiveMyMusicAdapter, SongListInfo?, Int, Int) -> Unit)?) {
        this.actionListener = actionListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SingViewHolder) {
            val item = songs?.getOrNull(position)
            (holder)?.let {
                it.cover.loadImage(item?.logo, isCircle = false, radius = 8.dpToPx())
                it.nameText?.text = item?.name
                // A missing total shows as zero songs rather than leaving the field empty.
                if (item?.total != null) {
                    it.countText?.text = "${item.total}首"
                } else {
                    it.countText?.text = "0首"
                }
                it.playIcon.setOnClickListener {
                    // this here is the adapter, since neither enclosing lambda has a receiver.
                    actionListener?.invoke(this, item, position, 1)
                }
                holder.itemView.setOnClickListener {
                    actionListener?.invoke(this, item, position, 2)
                }
            }
            // With showMore false the icon is GONE, so action code 1 can't be triggered.
            if (showMore) {
                (holder)?.playIcon?.visibility = View.VISIBLE
            } else {
                (holder)?.playIcon?.visibility = View.GONE

            }
        } else if (holder is EmptyViewHolder) {
            (holder as EmptyViewHolder)?.countText?.text = "共${position}个歌单"

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 2 is the footer; any other type gets a playlist row.
        return if (viewType == 2) {
//底部
            val view = LayoutInflater.from(context).inflate(
                ResourceIds2.public_live_item_my_music_footer, parent, false
            )
            EmptyViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(
                ResourceIds2.public_live_item_my_music, parent, false
            )
            SingViewHolder(view)
        }
    }

    class SingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(DranoLorApiConstants.iv_cover)
        val nameText: TextView? = view.findViewById(DranoLorApiConstants.tv_name)
        val countText: TextView? = view.findViewById(DranoLorApiConstants.tv_desc)
        /**
         * playIcon and cover are non-null, so the row layout must contain both ids.
         */
        val playIcon: ImageView = view.findViewById(DranoLorApiConstants.iv_more)

    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val countText: TextView? = view.findViewById(DranoLorApiConstants.tv_count)

    }

}
