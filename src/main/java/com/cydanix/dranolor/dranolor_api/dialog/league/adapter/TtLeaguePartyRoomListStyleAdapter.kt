/*
 * Shows a list of PublicRoomListData as party-room rows built from ItemFamilyRoomListTtBinding.
 * Each row shows the leader avatar, the title, up to three online-user avatars and a live count.
 * setData replaces the whole backing list and redraws every row. Taps go to the listener most
 * recently passed to setOnRoomClickListener, which is read only when a tap happens.
 */
package com.cydanix.dranolor.dranolor_api.dialog.league.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import com.cydanix.core.common.data.live.PublicRoomListData
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.ItemFamilyRoomListTtBinding
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener

class TtLeaguePartyRoomListStyleAdapter() : ILeagueRoomListAdapter() {

    private var listener: OnRoomClickListener? = null
    private val roomList = ArrayList<PublicRoomListData>()

    @SuppressLint("NotifyDataSetChanged")
    override fun setData(list: List<PublicRoomListData>?) {
        // A null list keeps the current rows, and an empty list clears them.
        list?.let {
            roomList.clear()
            roomList.addAll(it)
            notifyDataSetChanged()
        }
    }

    override val rooms: List<PublicRoomListData>
        get() = roomList

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LeagueFamilyRoomListViewHolder {
        return LeagueFamilyRoomListViewHolder(
            ItemFamilyRoomListTtBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return roomList.size
    }

    /**
     * Hiding the slot when there is no URL stops a recycled row from still showing an avatar from
     * its previous room.
     */
    fun bindOptionalImage(view: ImageView?, src: String?) {
        if (src.isNullOrEmpty()) {
            view?.isVisible = false
        } else {
            view?.isVisible = true
            ImageLoader.load(view, src, isCircle = true)
        }
    }

    override fun onBindViewHolder(
        holder1: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val data = roomList[position]
        if (holder1 !is LeagueFamilyRoomListViewHolder) return
        holder1.binding.let {
            ImageLoader.load(
                it.avatarImage,
                data.ext?.leader?.avatar_url,
                ResourceIds.png_default_avatar
            )
            it.subtitleText.text = data.title_theme
            // Only show_type 12 shows both iconFour and the divider; any other value, or null,
            // hides both.
            it.iconFour.isVisible = data.show_type == 12
            it.dividerView.isVisible = data.show_type == 12
            // getOrNull means a short or null list hides the unused slots instead of throwing; for
            // example, two URLs show iconOne and iconTwo and hide iconThree.
            val onlineAvatarList = data.online_avatar_list
            bindOptionalImage(
                it.iconOne,
                onlineAvatarList?.getOrNull(0)
            )
            bindOptionalImage(
                it.iconTwo,
                onlineAvatarList?.getOrNull(1)
            )
            bindOptionalImage(
                it.iconThree,
                onlineAvatarList?.getOrNull(2)
            )
            // A null live_count is shown as "0".
            val count = data.live_count ?: 0
            it.titleText.text = "$count"
            // The handler is replaced on each bind so a recycled row reports its current room, and
            // double taps are filtered.
            it.root.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    listener?.onRoomClick(data)
                }
            })
        }
    }

    override fun setOnRoomClickListener(listener: OnRoomClickListener?) {
        this.listener = listener
    }

    class LeagueFamilyRoomListViewHolder(val binding: ItemFamilyRoomListTtBinding) :
        RecyclerView.ViewHolder(binding.root)

}
