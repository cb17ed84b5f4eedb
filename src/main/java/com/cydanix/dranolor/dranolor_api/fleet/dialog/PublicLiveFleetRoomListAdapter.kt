/*
 * Shows a list of rooms as RecyclerView rows, each with the leader's avatar, a title, an area, an
 * age badge, a nickname, a province, a member count and up to three online avatars. Callers fill
 * the shared rooms list in two ways: setData replaces it, and addData appends only rooms whose id
 * is not already present. Both then redraw every row. onCreateViewHolder inflates a row and its
 * holder looks up the child views once, then onBindViewHolder fills those views from the room at
 * that position. Row clicks go through NoDoubleClickListener to the callback given to
 * setOnItemClickListener.
 */
package com.cydanix.dranolor.dranolor_api.fleet.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import app.text.isNullish
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.R
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.stateview.StateTextView

class PublicLiveFleetRoomListAdapter(private var context: Context) : RecyclerView.Adapter<PublicLiveFleetRoomListAdapter.FleetRoomViewHolder>() {

    /**
     * Backing list for every row, changed only by setData and addData in this class.
     */
    internal val rooms = ArrayList<DranoLorRoom>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FleetRoomViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.fleet_room_item_layout,
            parent,
            false
        )
        return FleetRoomViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return rooms.size
    }

    /**
     * Stays null until setOnItemClickListener is called, and row clicks do nothing until then.
     */
    private var itemClickListener: ((DranoLorRoom) -> Unit)? = null

    fun setOnItemClickListener(listener: ((DranoLorRoom) -> Unit)?) {
        itemClickListener = listener
    }

    /**
     * Returns the backing list itself, not a copy, so later setData or addData calls change what
     * the caller holds.
     */
    fun getRoomList(): List<DranoLorRoom> {
        return rooms
    }

    override fun onBindViewHolder(holder: FleetRoomViewHolder, position: Int) {
        // getOrNull yields null for a position out of range, and the safe calls below then bind
        // null values instead of throwing.
        val room = rooms.getOrNull(position)

        ImageLoader.loadImage(holder.avatarView, room?.ext?.leader?.avatar_url, isCircle = true)
        holder.titleView?.text = room?.title_theme
        holder.areaView?.text = room?.ext?.game_card?.area

        // A sex of 0 picks the f drawable and a blue background. Any other value, including a
        // missing leader or sex, picks the m drawable and a pink one.
        if (room?.ext?.leader?.sex == 0) {
            val drawable = context.getDrawable(R.drawable.tthz_f_free)
            // setCompoundDrawables draws nothing sensible without bounds, so the drawable's own
            // intrinsic size is set first.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            holder.joinButton.setCompoundDrawables(drawable, null, null, null)
            holder.joinButton.setNormalBackgroundColor(Color.parseColor("#36C2FF"))
            holder.joinButton.setPressedBackgroundColor(Color.parseColor("#36C2FF"))
        } else {
            val drawable = context.getDrawable(R.drawable.tthz_m_free)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            holder.joinButton.setCompoundDrawables(drawable, null, null, null)
            holder.joinButton.setNormalBackgroundColor(Color.parseColor("#FF61A1"))
            holder.joinButton.setPressedBackgroundColor(Color.parseColor("#FF61A1"))
        }
        holder.joinButton?.text = room?.ext?.leader?.age.toString()
        holder.nicknameView?.text = room?.ext?.leader?.nickname.toString()
        val location: String? = room?.ext?.leader?.location?.province
        // Both branches set visibility because holders are recycled, so a row without a province
        // must hide the location left by an earlier room.
        if (!location.isNullish()) {
            holder.locationView?.visibility = View.VISIBLE
            holder.locationView?.text = location
        } else {
            holder.locationView?.visibility = View.GONE
        }
        // Missing counts fall back to 0, so a room without game_card shows "0/0加入".
        val curMemberCount: Int = room?.ext?.game_card?.member_cur_count ?: 0
        val upMemberCount: Int = room?.ext?.game_card?.member_up_count ?: 0
        holder.memberCountView?.text = "$curMemberCount/${upMemberCount}加入"
        // All three are hidden first because the holder may be recycled. If a room with one avatar
        // follows a room with three, the second and third slots would otherwise keep stale images.
        holder.onlineAvatarFirst?.visibility = View.GONE
        holder.onlineAvatarSecond?.visibility = View.GONE
        holder.onlineAvatarThird?.visibility = View.GONE
        room?.online_avatar_list?.take(3)?.forEachIndexed { index, it ->
            when (index) {
                0 -> {
                    holder.onlineAvatarFirst?.visibility = View.VISIBLE
                    ImageLoader.loadImage(holder.onlineAvatarFirst, it)
                }
                1 -> {
                    holder.onlineAvatarSecond?.visibility = View.VISIBLE
                    ImageLoader.loadImage(holder.onlineAvatarSecond, it)
                }
                2 -> {
                    holder.onlineAvatarThird?.visibility = View.VISIBLE
                    ImageLoader.loadImage(holder.onlineAvatarThird, it)
                }
            }
        }
        // A new listener is attached on each bind so that it captures this row's room. When the
        // room is null, the click does nothing.
        holder.container.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                room?.let {
                    itemClickListener?.invoke(it)
                }
            }

        })
    }

    /**
     * A null list leaves the adapter empty.
     */
    fun setData(list: List<DranoLorRoom>?) {
        rooms.clear()
        list?.let {
            rooms.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun addData(list: List<DranoLorRoom>?) {
        list?.let {
            // Ids already present are collected, with a null id stored as "". For example, if the
            // list holds a and b and the incoming list has b and c, only c is appended. Incoming
            // rooms are not checked against each other, so two with the same new id are both
            // added.
            val idList = HashSet<String>()
            rooms.forEach {
                val roomId = it.id ?: ""
                idList.add(roomId)
            }
            val filterRooms = it.filter {  room ->
                !idList.contains(room.id)
            }
            rooms.addAll(filterRooms)
        }
        this.notifyDataSetChanged()
    }

    /**
     * Looks up each child view once when the row is inflated, so every bind reuses the same
     * references.
     */
    class FleetRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var rootView: View = itemView
        var container = itemView.findViewById<ConstraintLayout>(R.id.containerId)
        val avatarView = rootView.findViewById<ImageView>(R.id.avatarId)
        val titleView = rootView.findViewById<TextView>(R.id.titleId)
        val nicknameView = rootView.findViewById<TextView>(R.id.nicknameId)
        val areaView = rootView.findViewById<TextView>(R.id.areaId)
        val joinButton = rootView.findViewById<StateTextView>(R.id.joinButtonId)
        val locationView = rootView.findViewById<TextView>(R.id.locationId)
        val memberCountView = rootView.findViewById<TextView>(R.id.memberCountId)
        val onlineAvatarFirst = rootView.findViewById<ImageView>(R.id.onlineAvatarFirstId)
        val onlineAvatarSecond = rootView.findViewById<ImageView>(R.id.onlineAvatarSecondId)
        val onlineAvatarThird = rootView.findViewById<ImageView>(R.id.onlineAvatarThirdId)
    }
}
