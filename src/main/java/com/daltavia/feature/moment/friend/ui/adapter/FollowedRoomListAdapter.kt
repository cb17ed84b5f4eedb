/*
 * Shows followed rooms in a RecyclerView and passes taps on to a listener. Callers fill the shared
 * items list through setItems, which either replaces or appends, and drop single entries with
 * removeItem. Both methods change the list before notifying the adapter, so positions stay in step
 * with the data. Each bound row reads avatar, name and subtitle from a FollowedRoomItem. It
 * reports row taps and action-button taps, with double taps filtered, to whatever listener is set
 * when the tap happens.
 */
package com.daltavia.feature.moment.friend.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import resources2.IdRes2
import resources2.LayoutRes2
import resources2.WidgetRes

class FollowedRoomListAdapter : RecyclerView.Adapter<FollowedRoomListAdapter.FollowedRoomViewHolder>() {

    val items = arrayListOf<FollowedRoomItem>()
    var listener: FollowedRoomActionListener? = null

    /**
     * With clear false, the new items are appended after the current ones. With clear true and a
     * null or empty list, the adapter ends up empty. The whole list is rebound either way.
     */
    fun setItems(newItems: List<FollowedRoomItem>?, clear: Boolean) {
        if (clear) {
            items.clear()
        }
        if (!newItems.isNullOrEmpty()) {
            items.addAll(newItems)
        }
        notifyDataSetChanged()
    }

    fun removeItem(item: FollowedRoomItem?) {
        if (item == null) {
            return
        }
        // An entry matches when its non-blank room id or its non-blank target id equals the given item's
        val index = items.indexOfFirst {
            val roomMatched = !it.roomId.isNullOrBlank() && it.roomId == item.roomId
            val targetMatched =
                !it.targetId.isNullOrBlank() && it.targetId == item.targetId
            roomMatched || targetMatched
        }
        // Only the first match is removed; with no match (index -1) the list and the view are left
        // untouched.
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowedRoomViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes2.followedRoomItem, parent, false)
        return FollowedRoomViewHolder(view)
    }

    override fun onBindViewHolder(holder: FollowedRoomViewHolder, position: Int) {
        val item = items[position]
        ImageLoader.loadUrl(
            holder.avatarView,
            item.roomAvatar,
            IdRes2.avatarPlaceholder,
            true
        )
        // Null text is written as an empty string, so a recycled row never keeps the previous
        // room's name or subtitle.
        holder.nameView.text = item.roomName ?: ""
        holder.subtitleView.text = item.roomSubtitle ?: ""
        // Listeners are set on every bind so a recycled row reports the item now at its position.
        // The listener field is read at click time, so it may be assigned after binding.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                listener?.onItemClick(item)
            }
        })
        holder.actionView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                listener?.onItemActionClick(item)
            }
        })
    }

    data class FollowedRoomItem(
        val roomId: String? = null,
        val targetId: String? = null,
        val roomName: String? = null,
        val roomAvatar: String? = null,
        val roomSubtitle: String? = null
    )

    interface FollowedRoomActionListener {
        fun onItemClick(item: FollowedRoomItem)

        fun onItemActionClick(item: FollowedRoomItem)
    }

    class FollowedRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(WidgetRes.roomAvatar)
        val nameView: TextView = itemView.findViewById(WidgetRes.roomName)
        val subtitleView: TextView = itemView.findViewById(WidgetRes.roomSubtitle)
        val actionView: TextView = itemView.findViewById(WidgetRes.roomAction)
    }
}
