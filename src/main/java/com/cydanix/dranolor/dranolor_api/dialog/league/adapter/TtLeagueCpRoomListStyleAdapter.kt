/*
 * Shows a list of PublicRoomListData as rows built from ItemCpRoomListTtBinding, each filled from
 * the room's leader profile and, when present, its female guest profile. setData replaces the
 * whole backing list and redraws every row. onBindViewHolder fills a row and attaches a click
 * handler that calls the listener most recently passed to setOnRoomClickListener. That listener is
 * read only when a tap happens, so it can be set before or after data arrives.
 */
package com.cydanix.dranolor.dranolor_api.dialog.league.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx as dp2pxInt
import app.image2.ImageLoader
import com.cydanix.core.common.data.live.PublicRoomListData
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.ItemCpRoomListTtBinding
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener

class TtLeagueCpRoomListStyleAdapter() : ILeagueRoomListAdapter() {

    private var listener: OnRoomClickListener? = null
    private val roomList = ArrayList<PublicRoomListData>()

    @SuppressLint("NotifyDataSetChanged")
    override fun setData(list: List<PublicRoomListData>?) {
        // A null list is ignored and keeps the current rows, while an empty list clears them.
        list?.let {
            roomList.clear()
            roomList.addAll(it)
            // The list is swapped wholesale with no diff, so only a full refresh keeps the rows in
            // step with roomList.
            notifyDataSetChanged()
        }
    }

    // The live backing list, so later setData calls change what a caller already holds.
    override val rooms: List<PublicRoomListData>
        get() = roomList

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LeagueCpRoomListViewHolder {
        return LeagueCpRoomListViewHolder(
            ItemCpRoomListTtBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return roomList.size
    }

    override fun onBindViewHolder(
        holder1: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val data = roomList[position]
        // Holders of any other type are left unbound.
        if (holder1 !is LeagueCpRoomListViewHolder) return
        holder1.binding.let {
            ImageLoader.load(
                it.avatarImage,
                data.ext?.leader?.avatar_url,
                ResourceIds.png_default_avatar,
                cornerRadius = dp2pxInt(12)
            )
            it.countText.text = data.title_theme
            // A fresh handler on every bind captures this position's data, so a recycled row
            // reports the room it now shows; NoDoubleClickListener filters rapid repeat taps.
            it.root.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    listener?.onRoomClick(data)
                }
            })



            ImageLoader.load(it.iconImage, data.ext?.leader?.avatar_url, isCircle = true)
            it.nameText.text = "主持：${data.ext?.leader?.nickname ?: ""}"

            // Prefer the female guest's profile, fall back to the host's
            val detail = if (data.ext?.guest_female != null) {
                data.ext?.guest_female
            } else {
                data.ext?.leader
            }

            // The icon sits to the left of the status text: sex 1 gives the women icon, and any
            // other value, including a null detail, gives the man icon.
            it.statusText.setCompoundDrawablesWithIntrinsicBounds(
                if (detail?.sex == 1) ResourceIds.png_app_img_women else ResourceIds.png_app_img_man,
                0,
                0,
                0
            )
            // A missing age is shown as 0.
            it.statusText.text = "${detail?.age ?: 0}岁"
            it.priceText.text = detail?.nickname ?: ""
        }
    }

    override fun setOnRoomClickListener(listener: OnRoomClickListener?) {
        this.listener = listener
    }

    class LeagueCpRoomListViewHolder(val binding: ItemCpRoomListTtBinding) :
        RecyclerView.ViewHolder(binding.root)

}
