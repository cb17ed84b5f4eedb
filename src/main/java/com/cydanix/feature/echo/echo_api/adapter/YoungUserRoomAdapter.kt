/*
 * RecyclerView adapter that lists rooms, showing each room's title, host nickname, online count,
 * type icon and leader avatar. The backing list may start out null. setRooms replaces its contents
 * and addRooms appends to it; both create the list on first use and redraw the whole list. Taps go
 * to a single optional RoomClickListener set through setListener.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.bean.LiveGroupListBean
import app.image2.ImageLoader

class YoungUserRoomAdapter(private val context: Context, private var rooms: ArrayList<LiveGroupListBean>? = null) :
        RecyclerView.Adapter<YoungUserRoomAdapter.RoomViewHolder>() {

    /**
     * The listener is read at click time, so a listener set after binding still receives taps;
     * while it is null, taps are ignored.
     */
    private var listener: RoomClickListener? = null

    fun setListener(listener: RoomClickListener?) {
        this.listener = listener
    }

    /**
     * Any other name, including null, falls back to the same icon as the second case.
     */
    private fun getTagIcon(tagName: String?): Int {
        when (tagName) {
            "心动时刻" -> return R.drawable.echo_tag_room_type_heart_move
            "情感交流" -> return R.drawable.echo_tag_room_type_conmunion
            "扩列聊天" -> return R.drawable.echo_tag_room_type_chat
        }
        return R.drawable.echo_tag_room_type_conmunion
    }

    private fun bindRoom(holder: RoomViewHolder, position: Int) {
        val room = this.rooms?.get(position)
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = room?.title_theme
        holder.itemView.findViewById<TextView>(R.id.tv_content).text = room?.nickname
        holder.itemView.findViewById<TextView>(R.id.tv_online_num).text = room?.current_count.toString()
        holder.itemView.findViewById<ImageView>(R.id.iv_tag).setImageResource(getTagIcon(room?.tag_name))
        ImageLoader.loadImage(holder.itemView.findViewById<ImageView>(R.id.iv_avatar), room?.leader_avatar, R.drawable.uikit_img_avatar_default_circle, true)

        // The room captured at bind time, which may be null, is the one passed to the listener.
        holder.itemView.setOnClickListener { listener?.onRoomClick(room) }
    }

    /**
     * A null argument still creates the list and redraws everything.
     */
    fun addRooms(rooms: List<LiveGroupListBean>?) {
        if (this.rooms == null) this.rooms = ArrayList()
        if (rooms != null) {
            this.rooms?.addAll(rooms)
        }
        notifyDataSetChanged()
    }

    fun setRooms(rooms: List<LiveGroupListBean>?) {
        if (this.rooms == null) this.rooms = ArrayList()
        // The list is cleared in place, so a list passed to the constructor is itself emptied and
        // refilled.
        this.rooms?.clear()
        if (rooms != null) {
            this.rooms?.addAll(rooms)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        bindRoom(holder, position)
    }

    /**
     * Zero until a list exists.
     */
    override fun getItemCount(): Int = this.rooms?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder =
            RoomViewHolder(LayoutInflater.from(this.context).inflate(R.layout.echo_layout_item_room, parent, false))

    interface RoomClickListener {
        fun onRoomClick(room: LiveGroupListBean?)
    }

    class RoomViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
}
