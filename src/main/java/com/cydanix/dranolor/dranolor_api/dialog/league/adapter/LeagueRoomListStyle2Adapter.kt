/*
 * Shows a list of PublicRoomListData as RecyclerView rows, one inflated
 * item_league_room_list_style2 row per entry, under the ILeagueRoomListAdapter contract. setData
 * refills the backing items list and rebinds every row. rooms and getItemCount read that same
 * list, so both follow the last non-null setData call. onBindViewHolder fills each row from the
 * entry's ext guest and leader fields and wires a click that passes the entry to the listener from
 * setOnRoomClickListener. The effect view is started on bind and attach and stopped on detach, so
 * it follows rows as they scroll in and out.
 */
package com.cydanix.dranolor.dranolor_api.dialog.league.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import image.loadImage
import com.cydanix.core.common.data.live.PublicRoomListData
import com.cydanix.dranolor.dranolor_api.R
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout

class LeagueRoomListStyle2Adapter : ILeagueRoomListAdapter() {

    private var listener: OnRoomClickListener? = null
    /**
     * The same list instance is kept for the adapter's life, because setData clears and refills it
     * rather than reassigning it. So rooms, which returns this list through orEmpty, sees later
     * changes.
     */
    private var items: ArrayList<PublicRoomListData>? = ArrayList()

    /**
     * Each view is looked up once when the row is inflated, so rebinding a recycled row skips the
     * hierarchy search.
     */
    class LeagueRoomListStyle2ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var rootView = itemView
        var stateLayout =
            itemView.findViewById<StateConstraintLayout>(R.id.layout_room)
        var effectView =
            itemView.findViewById<UiKitSVGAImageView>(R.id.svga_live_status)
        val guestAvatarView =
            itemView.findViewById<ImageView>(R.id.iv_guest_avatar)
        val titleView =
            itemView.findViewById<TextView>(R.id.tv_title)
        val ageView =
            itemView.findViewById<TextView>(R.id.tv_age)
        val nicknameView =
            itemView.findViewById<TextView>(R.id.tv_nickname)
        val leaderAvatarView =
            itemView.findViewById<ImageView>(R.id.iv_leader_avatar)
        val hostView =
            itemView.findViewById<TextView>(R.id.tv_host)
        val nameplateView =
            itemView.findViewById<TextView>(R.id.tv_nameplate)

    }

    override val rooms: List<PublicRoomListData>
        get() = items.orEmpty()

    /**
     * A null list is ignored and the old rows stay, while an empty list clears them.
     * notifyDataSetChanged is qualified because inside run the receiver is the list, not the
     * adapter.
     */
    override fun setData(list: List<PublicRoomListData>?) {
        list?.run {
            items?.clear()
            items?.addAll(list)
            this@LeagueRoomListStyle2Adapter.notifyDataSetChanged()
        }
    }

    /**
     * The click handler reads this field when the click happens, so a new listener also applies to
     * rows bound earlier.
     */
    override fun setOnRoomClickListener(listener: OnRoomClickListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // If the holder is of another type, the cast gives null and the row is left unbound.
        val holder = holder as? LeagueRoomListStyle2ViewHolder
        items?.get(position)?.run {
            val data = this

            holder?.run {
                effectView?.showEffect("live_status_pink.svga", null)
                effectView?.setmLoops(-1)
                titleView.text = data.title_theme
                // Falls back to the leader when there is no female guest
                val chair_bean = data.ext?.guest_female ?: data.ext?.leader
                // With guest_female null and a leader set, the leader fills the guest slot with
                // avatar, age and nickname. If both are null, the row shows the default avatar,
                // hides the age and shows placeholder text in a fainter black.
                if (chair_bean == null) {
                    guestAvatarView?.setImageResource(R.drawable.zz_bg_scene_item_style2_default_avatar)
                    ageView?.visibility = View.GONE
                    nicknameView?.text = "暂无女嘉宾"
                    nicknameView?.setTextColor(Color.parseColor("#4d000000"))
                } else {
                    loadImage(guestAvatarView, chair_bean.avatar_url, isCircle = true)
                    ageView?.visibility = View.VISIBLE
                    // A missing age is shown as 0.
                    ageView?.text = "${chair_bean.age ?: 0}岁"
                    nicknameView?.text = chair_bean.nickname
                    nicknameView?.setTextColor(Color.parseColor("#d9000000"))
                }

                loadImage(leaderAvatarView, data.ext?.leader?.avatar_url, isCircle = true)

                // If there is no leader, or it has no nickname, the name after the prefix is
                // left empty.
                hostView?.text = "主持人：" + (data.ext?.leader?.nickname ?: "")

                // When nameplates is null, the default text is shown inside the same brackets.
                nameplateView?.text = "[${data.ext?.nameplates ?: "家族铭牌"}]"

                // A new listener is set on every bind because holders are reused. This way the
                // click reports the entry for the row's current position, not an earlier one.
                stateLayout?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        listener?.onRoomClick(data)
                    }
                })
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueRoomListStyle2ViewHolder {
        val mContext = parent.context
        return LeagueRoomListStyle2ViewHolder(
            LayoutInflater.from(mContext)
                .inflate(
                    R.layout.item_league_room_list_style2, parent, false
                )
        )
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * The effect is restarted here because onViewDetachedFromWindow stops it, and a row can be
     * attached again without a new bind.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val holder = holder as? LeagueRoomListStyle2ViewHolder
        holder?.effectView?.run {
            showEffect("live_status_pink.svga", null)
        }
        holder?.effectView?.run {
            setmLoops(-1)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val holder = holder as? LeagueRoomListStyle2ViewHolder
        holder?.effectView?.run {
            stopEffect()
        }
    }
}
