/*
 * Shows league rooms as cards in a RecyclerView: setData copies a list into roomList, and
 * onBindViewHolder fills each card from roomList[position]. Each card gets a background, leader
 * and guest avatars, a title, up to five online avatars and a live-count label. bindRoomInfo sets
 * the online avatars and the live-count label. A tap goes to whichever OnRoomClickListener is set
 * at that moment, with the room bound to that card.
 */
package com.cydanix.dranolor.dranolor_api.dialog.league.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydanix.core.common.data.live.PublicRoomListData
import com.cydanix.dranolor.dranolor_api.R
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout

import app.image2.ImageLoader

class LeagueRoomListStyle4Adapter : ILeagueRoomListAdapter() {

    private val roomList = ArrayList<PublicRoomListData>()
    /**
     * Read when a click happens, not when the card is bound, so setting a new listener also
     * applies to cards already on screen.
     */
    private var listener : OnRoomClickListener? = null

    /**
     * Text longer than maxLength is cut to its first maxLength characters plus "...". With the
     * default of 3, "Alexander" gives "Ale..." and "abc" is returned unchanged. A null input
     * returns null, so callers can fall back with ?:.
     */
    fun ellipsize(string: String?, maxLength: Int = 3): String? {
        if (string == null) return null
        return if (string.length > maxLength) {
            string.substring(0, maxLength) + "..."
        } else {
            string
        }
    }

    override fun getItemCount(): Int = roomList.size

    /**
     * Returns roomList itself, not a copy, so callers see later setData changes.
     */
    override val rooms: List<PublicRoomListData>
        get() = roomList

    /**
     * Fills one avatar slot per entry of online_avatar_list, in order, and ignores entries past
     * index 4. All five slots are hidden first because a recycled card may still show another
     * room's avatars. For example, binding a room with two avatars after one with four must hide
     * slots 3 and 4.
     */
    fun bindRoomInfo(
        onlineAvatar1: ImageView?,
        onlineAvatar2: ImageView?,
        onlineAvatar3: ImageView?,
        onlineAvatar4: ImageView?,
        onlineAvatar5: ImageView?,
        liveCountText: TextView?,
        data: PublicRoomListData?
    ) = run {
        //隐藏头像展示位
        onlineAvatar1?.visibility = View.GONE
        onlineAvatar2?.visibility = View.GONE
        onlineAvatar3?.visibility = View.GONE
        onlineAvatar4?.visibility = View.GONE
        onlineAvatar5?.visibility = View.GONE
        data?.online_avatar_list?.forEachIndexed { index, s ->

            if (index == 0) {
                onlineAvatar1?.visibility = View.VISIBLE
                ImageLoader.loadImage(onlineAvatar1, s, isCircle = true)
            }
            if (index == 1) {
                onlineAvatar2?.visibility = View.VISIBLE
                ImageLoader.loadImage(onlineAvatar2, s, isCircle = true)
            }
            if (index == 2) {
                onlineAvatar3?.visibility = View.VISIBLE
                ImageLoader.loadImage(onlineAvatar3, s, isCircle = true)
            }
            if (index == 3) {
                onlineAvatar4?.visibility = View.VISIBLE
                ImageLoader.loadImage(onlineAvatar4, s, isCircle = true)
            }
            if (index == 4) {
                onlineAvatar5?.visibility = View.VISIBLE
                ImageLoader.loadImage(onlineAvatar5, s, isCircle = true)
            }
        }
        // A null live_count counts as 0, so a missing or zero count shows the fixed absent label
        // and only a positive count shows the number.
        liveCountText?.text = (data?.live_count ?: 0).let {
            if (it > 0) "${it}人在家" else "不在家"
        }
    }


    /**
     * A null list is ignored and the current rooms stay shown, while an empty list clears them.
     * Every row is redrawn after a change.
     */
    override fun setData(newData: List<PublicRoomListData>?) {
        if (newData != null) {
            roomList.clear()
            roomList.addAll(newData)
            notifyDataSetChanged()
        }
    }

    override fun setOnRoomClickListener(listener: OnRoomClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueRoomListStyle4ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_league_room_list_style4, parent, false)
        return LeagueRoomListStyle4ViewHolder(view)
    }

    override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {
        // Returns without binding if the holder is not this adapter's type.
        val viewHolder = holder1 as? LeagueRoomListStyle4ViewHolder?: return
        val data = roomList[position]
        ImageLoader.loadImage(viewHolder.backgroundView, data.background_url)
        val leader = data.ext?.leader
        val guest = data.ext?.guest_female
        ImageLoader.loadImage(viewHolder.leaderAvatar, leader?.avatar_url, R.drawable.dranolor_ic_famale_avatar_default, true)
        ImageLoader.loadImage(viewHolder.guestAvatar, guest?.avatar_url, R.drawable.dranolor_ic_famale_avatar_default, true)
        // Only a null title_theme falls back to the nicknames, each cut to 3 characters and joined
        // by "&&". For example, leader "Alexander" and guest "Bo" give "Ale...&&Bo". An empty
        // title stays empty.
        viewHolder.titleText?.text = ellipsize(data.title_theme, 12) ?: (ellipsize(leader?.nickname ?: "") + "&&" + ellipsize(guest?.nickname ?: ""))

        viewHolder.stateLayout?.setOnClickListener(
            object : NoDoubleClickListener() {

                override fun onNoDoubleClick(v: View?) {
                    listener?.onRoomClick(data)
                }
            }
        )
        bindRoomInfo(
            viewHolder.onlineAvatar1,
            viewHolder.onlineAvatar2,
            viewHolder.onlineAvatar3,
            viewHolder.onlineAvatar4,
            viewHolder.onlineAvatar5,
            viewHolder.liveCountText,
            data,
        )
    }

    /**
     * Looks each view up once, when the holder is created. An id missing from the layout leaves
     * its field null, and the ?. calls made during binding then skip it.
     */
    class LeagueRoomListStyle4ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stateLayout: StateConstraintLayout? = itemView.findViewById(R.id.stateLayout)
        val backgroundView: ImageView? = itemView.findViewById(R.id.backgroundView)
        val leaderAvatar: ImageView? = itemView.findViewById(R.id.leaderAvatar)
        val guestAvatar: ImageView? = itemView.findViewById(R.id.guestAvatar)
        val titleText: TextView? = itemView.findViewById(R.id.titleText)
        val frameContainer: FrameLayout? = itemView.findViewById(R.id.frameContainer)
        val liveCountText: TextView? = itemView.findViewById(R.id.liveCountText)
        val onlineAvatar1: ImageView? = itemView.findViewById(R.id.onlineAvatar1)
        val onlineAvatar2: ImageView? = itemView.findViewById(R.id.onlineAvatar2)
        val onlineAvatar3: ImageView? = itemView.findViewById(R.id.onlineAvatar3)
        val onlineAvatar4: ImageView? = itemView.findViewById(R.id.onlineAvatar4)
        val onlineAvatar5: ImageView? = itemView.findViewById(R.id.onlineAvatar5)
    }

}
