/*
 * Binds a list of PublicRoomListData to RecyclerView rows inflated from ItemSixRoomListTtBinding.
 * setData replaces the backing list and refreshes every row. onBindViewHolder then fills each row
 * from the room's ext fields, avatar list and count, hiding views whose source values are missing.
 * A row tap is passed to the listener set through setOnRoomClickListener, which is read only when
 * the tap happens.
 */
package com.cydanix.dranolor.dranolor_api.dialog.league.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx as dp2pxInt
import app.image2.ImageLoader
import app.text.isNullish
import com.cydanix.core.common.data.live.PublicRoomListData
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.ItemSixRoomListTtBinding
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener

class TtLeagueSixRoomListStyleAdapter : ILeagueRoomListAdapter() {
    private var roomList: ArrayList<PublicRoomListData> = arrayListOf()
    private var listener: OnRoomClickListener? = null

    override fun setData(data: List<PublicRoomListData>?) {
        // A null list is ignored and the current rows stay. A non-null list, even an empty one,
        // replaces them all.
        if (data != null) {
            roomList.clear()
            roomList.addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the backing list itself, so it reflects later setData calls.
     */
    override val rooms: List<PublicRoomListData>
        get() = roomList

    override fun setOnRoomClickListener(listener: OnRoomClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueSixRoomListViewHolder {
        val binding = ItemSixRoomListTtBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LeagueSixRoomListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return roomList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = roomList[position] ?: return
        // Rows held by any other holder type are left unbound.
        if (holder !is LeagueSixRoomListViewHolder) {
            return
        }
        holder.binding.run {
            // The leader's avatar goes into coverImage with 12dp rounded corners, showing the
            // default avatar as a placeholder.
            ImageLoader.load(
                coverImage,
                data.ext?.leader?.avatar_url,
                placeHolder = ResourceIds.defaultAvatar,
                cornerRadius = dp2pxInt(12)
            )
            val iconUrl = data.ext?.game_card?.text_icon

            if (iconUrl.isNullOrEmpty()) {
                // A null or empty icon url falls back to the default game icon.
                lockImage.setImageResource(ResourceIds.defaultGameIcon)
            } else {
                ImageLoader.load(lockImage, iconUrl)
            }

            val tagText = data.ext?.game_card?.tag_name
            if (tagText.isNullish()) {
                joinText.visibility = View.GONE
            } else {
                joinText.visibility = View.VISIBLE
                joinText.text = tagText ?: ""
            }

            onlineText.text = data.title_theme

            // The first three online avatars fill these three views in order. With a two-entry
            // list, micImage is hidden. With a null list, all three are hidden.
            loadImageOrHide(tagImage, data.online_avatar_list?.getOrNull(0))
            loadImageOrHide(liveImage, data.online_avatar_list?.getOrNull(1))
            loadImageOrHide(micImage, data.online_avatar_list?.getOrNull(2))

            val roomName = data.ext?.game_card?.tag_type_name
            if (roomName.isNullish()) {
                roomNameText.visibility = View.GONE
            } else {
                roomNameText.visibility = View.VISIBLE
                roomNameText.text = roomName ?: ""
            }

            // A null live_count is shown as "0".
            titleText.text = "${data.live_count ?: 0}"

            // The listener field is read at click time, so a listener set after binding still gets
            // the tap. With no listener set, the tap does nothing.
            root.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    data.let {
                        listener?.onRoomClick(it)
                    }
                }
            })
        }
    }

    // Hides the view when there is no url, otherwise shows it and loads the image.
    fun loadImageOrHide(view: ImageView?, url: String?) {
        if (url.isNullOrEmpty()) {
            view?.visibility = View.GONE
            return
        }
        view?.visibility = View.VISIBLE
        ImageLoader.load(view, url, isCircle = true)
    }

    class LeagueSixRoomListViewHolder(val binding: ItemSixRoomListTtBinding) :
        RecyclerView.ViewHolder(binding.root)
}
