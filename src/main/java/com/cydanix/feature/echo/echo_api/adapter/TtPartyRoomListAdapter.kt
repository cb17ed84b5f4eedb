/*
 * RecyclerView adapter that shows PublicRoomListData rows. Each row gets the leader avatar, the
 * title, up to three online-member avatars and two counters, and a tap on the row goes to a lambda
 * that the caller can replace. Data comes in through updateData, which either replaces or appends
 * rows and then redraws the whole list. getData hands out the backing list itself, so changes made
 * through it skip notification until the next update call.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.echo.echo_api.bean.PublicRoomListData
import com.cydanix.feature.echo.echo_api.databinding.ItemPartyRoomListTtBinding
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.image2.ImageLoader
import app.resid.ResourceIdsB

class TtPartyRoomListAdapter : RecyclerView.Adapter<TtPartyRoomListAdapter.ItemPartyRoomHolder>() {

    private val roomList = mutableListOf<PublicRoomListData>()
    /**
     * Defaults to a no-op, so a tap before setOnItemClickAction is called does nothing.
     */
    private var onItemClickAction: (PublicRoomListData) -> Unit = {}

    class ItemPartyRoomHolder(val mBinding: ItemPartyRoomListTtBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPartyRoomHolder {
        val binding = ItemPartyRoomListTtBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemPartyRoomHolder(binding)
    }

    override fun getItemCount(): Int {
        return roomList.size
    }

    fun setOnItemClickAction(action: (PublicRoomListData) -> Unit) {
        onItemClickAction = action
    }

    /**
     * A null or empty URL hides the slot; otherwise the slot is made visible and the image is
     * loaded cropped to a circle. When the receiver is null, the visibility changes are skipped.
     */
    fun ImageView?.loadAvatar(avatar: String?) {
        if (avatar.isNullOrEmpty()) {
            this?.visibility = View.GONE
            return
        }
        this?.visibility = View.VISIBLE
        ImageLoader.loadUrl(this, avatar, circle = true)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(isReset: Boolean, data: List<PublicRoomListData>) {
        if (isReset) {
            roomList.clear()
        }
        roomList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list, not a snapshot.
     */
    fun getData() = roomList

    override fun onBindViewHolder(holder: ItemPartyRoomHolder, position: Int) {
        val data = roomList[position]
        holder.mBinding.apply {
            // 设置头像
            ImageLoader.loadUrl(
                avatarImage,
                data?.ext?.leader?.avatar_url,
                ResourceIdsB.defaultAvatar
            )

            timeText.text = data?.title_theme
            // The icon and the divider are shown together only for show_type 12; any other value
            // hides both.
            iconImage.isVisible = data.show_type == 12
            // 设置分割线
            dividerView.isVisible = data.show_type == 12

            // 在线成员头像
            coverImage.loadAvatar(data?.online_avatar_list?.getOrNull(0))
            // getOrNull hides the slots that have no avatar; with two URLs, the cover and badge
            // show and the frame is hidden.
            badgeImage.loadAvatar(data?.online_avatar_list?.getOrNull(1))
            frameImage.loadAvatar(data?.online_avatar_list?.getOrNull(2))
            // Null counts are shown as "0".
            nameText.text= data?.live_count?.toString() ?: "0"
            subtitleText.text= data?.sort_value?.toString()?:"0"
            // Set again on every bind, so the listener captures the data of the row now bound to
            // this recycled holder.
            holder.mBinding.root.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    data?.let { onItemClickAction(it) }
                }
            })
        }
    }
}
