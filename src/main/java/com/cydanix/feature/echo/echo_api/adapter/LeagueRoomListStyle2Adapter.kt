/*
 * Shows public rooms as cards in a RecyclerView. Each card carries the room title and a featured
 * guest: the female guest, or the leader when there is none, with avatar, age badge and name. It
 * also shows the host's avatar and name and an optional nameplate. Same-city and province tags
 * appear only for some viewers. One backing list is replaced by setData or extended by addData,
 * and each call notifies the RecyclerView. The SVGA status effect starts on bind and attach and
 * stops on detach. Card clicks pass through a NoDoubleClickListener to the RoomClickListener set
 * with setOnRoomClickListener.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.resid.ResourceIdsB as DrawableIds
import app.resid.LayoutIds
import app.resid.ResourceIdsC as ViewIds
import app.text.isNullish
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.echo.echo_api.bean.PublicRoomListData
import com.cydanix.feature.echo.echo_api.bean.RoomMember
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout
import com.daltavia.core.uikit.view.stateview.StateLinearLayout
import com.daltavia.core.uikit.view.stateview.StateTextView
import session.UserSession

class LeagueRoomListStyle2Adapter : ILeagueRoomListAdapter() {

    private var dataList: ArrayList<PublicRoomListData> = arrayListOf()
    private var listener: RoomClickListener? = null

    /**
     * Read once when the adapter is built, so binds keep using this member even if the session's
     * member changes later.
     */
    private val currentMember: Member = UserSession.getInstance().member

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueRoomListStyle2ViewHolder {
        return LeagueRoomListStyle2ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.itemLayout,
                parent,
                false
            )
        )
    }

    /**
     * Returns the backing list itself, so later setData or addData calls show through to whoever
     * holds it.
     */
    override fun getData(): List<PublicRoomListData> {
        return dataList
    }

    /**
     * A null argument leaves everything as is. Otherwise rows are appended and only the new range
     * is announced: with 10 rows held and 5 added, this notifies insertion at 10 with count 5. An
     * empty list adds nothing and sends no notification.
     */
    override fun addData(dataList: List<PublicRoomListData>?) {
        dataList ?: return
        val oldSize = this.dataList.size
        this.dataList.addAll(dataList)
        val newSize = dataList.size
        if (newSize > 0) {
            notifyItemRangeInserted(oldSize, newSize)
        }
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    /**
     * Restarts the effect with the same settings as bind, so a recycled holder that comes back on
     * screen animates again after being stopped on detach.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val viewHolder = holder as? LeagueRoomListStyle2ViewHolder?
        viewHolder?.effectView?.showEffect("live_status_pink.svga", null)
        viewHolder?.effectView?.setmLoops(-1)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val viewHolder = holder as? LeagueRoomListStyle2ViewHolder?
        viewHolder?.effectView?.stopEffect()
    }

    override fun setOnRoomClickListener(l: RoomClickListener?) {
        listener = l
    }

    /**
     * If the holder is not this adapter's type, the cast gives null and nothing is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as? LeagueRoomListStyle2ViewHolder?
        val room = dataList?.get(position) ?: return
        viewHolder?.run {
            effectView?.showEffect("live_status_pink.svga", null)
            effectView?.setmLoops(-1)

            titleView.text = room.title_theme

            // The guest slot prefers the female guest and falls back to the leader, so with no
            // female guest the leader fills both the guest and host slots. It is null only when
            // ext is null or both are missing.
            val female: RoomMember? = room.ext?.guest_female ?: room.ext?.leader

            if (female == null) {
                avatarView?.setImageResource(DrawableIds.placeholderAvatar)
                genderView.visibility = View.GONE
                nicknameView?.text = "暂无女嘉宾"
                nicknameView?.setTextColor(Color.parseColor("#4d000000"))
            } else {
                ImageLoader.loadUrl(avatarView, female.avatar_url, circle = true)
                genderView.visibility = View.VISIBLE
                // A missing age is shown as 0.
                genderView.text = "${female.age ?: 0}岁"
                // A sex of exactly 0 gets the male icon and blue badge; any other value gets the
                // female icon and pink badge.
                if (female.sex == 0) {
                    val drawable = itemView.context.resources.getDrawable(DrawableIds.iconMale)
                    // setCompoundDrawables draws with the drawable's own bounds, so without these
                    // bounds the icon would not show.
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    genderView.setCompoundDrawables(drawable, null, null, null)
                    // Normal and pressed colours are the same, so the badge does not change when
                    // pressed.
                    genderView.setNormalBackgroundColor(Color.parseColor("#36C2FF"))
                    genderView.setPressedBackgroundColor(Color.parseColor("#36C2FF"))
                } else {
                    val drawable = itemView.context.resources.getDrawable(DrawableIds.iconFemale)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    genderView.setCompoundDrawables(drawable, null, null, null)
                    genderView.setNormalBackgroundColor(Color.parseColor("#FF61A1"))
                    genderView.setPressedBackgroundColor(Color.parseColor("#FF61A1"))
                }
                nicknameView?.text = female.nickname
                nicknameView?.setTextColor(Color.parseColor("#d9000000"))
            }

            ImageLoader.loadUrl(this.leaderAvatarView, room.ext?.leader?.avatar_url, circle = true)

            // With no host, or a host with no nickname, the name after the label is left empty.
            hostView?.text = "主持人：${room.ext?.leader?.nickname ?: ""}"
            // A null ext or nameplate becomes an empty string before the check, and a shown
            // nameplate is wrapped in square brackets.
            val nameplates = room.ext?.nameplates ?: ""
            if (nameplates.isNullish()) {
                namePlateView?.visibility = View.GONE
            } else {
                namePlateView?.visibility = View.VISIBLE
                namePlateView?.text = "[$nameplates]"
            }


            // The listener field is read at click time, so a listener set after binding still
            // receives clicks. Each bind replaces the handler with one that captures this row's
            // room.
            constraintLayout?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    listener?.onRoomClick(room)
                }
            })

            // The config is read on every bind. The tags appear only when the same-city switch is
            // true and the current member is not female. Each branch sets visibility explicitly
            // because holders are reused and a tag from an earlier room would otherwise stay
            // visible.
            val configuration =
                ConfigManager.getModuleConfigPref().get() as AppConfiguration?

            if (configuration?.tt_ab_switch?.same_city_switch == true && !currentMember.isFemale) {
                if (room.ext?.same_city == true) {
                    sameCityView.show()
                } else {
                    sameCityView.hide()
                }

                // The tag shows only the province from the room's IP location, and the whole
                // location layout is hidden when it is missing.
                val loc = room.ext?.ip_location?.province
                if (loc.isNullish().not()) {
                    locationLayout.show()
                    locationView.text = loc
                } else {
                    locationLayout.hide()
                }
            } else {
                sameCityView.hide()
                locationLayout.hide()
            }
        }
    }

    /**
     * A null argument keeps the old rows, but an empty list clears them. The whole list is
     * redrawn, unlike addData.
     */
    override fun setData(dataList: List<PublicRoomListData>?) {
        dataList ?: return
        this.dataList.clear()
        this.dataList.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Looks up every child view once per holder, so binds only update contents and never search
     * the layout again.
     */
    class LeagueRoomListStyle2ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var rootView: View = itemView
        var constraintLayout: StateConstraintLayout?
        var effectView: UiKitSVGAImageView? // 特效控件
        val avatarView: ImageView?
        val titleView: TextView
        val genderView: StateTextView
        val nicknameView: TextView?
        val leaderAvatarView: ImageView?
        val hostView: TextView?
        val namePlateView: TextView?
        val sameCityView: TextView // 同城
        val locationLayout: StateLinearLayout // 地区
        val locationView: TextView

        init {
            constraintLayout = itemView.findViewById(ViewIds.roomLayout)
            effectView = itemView.findViewById(ViewIds.statusEffect)
            avatarView = itemView.findViewById(ViewIds.guestAvatar)
            titleView = itemView.findViewById(ViewIds.roomTitle)
            genderView = itemView.findViewById(ViewIds.guestAge)
            nicknameView = itemView.findViewById(ViewIds.guestNickname)
            leaderAvatarView = itemView.findViewById(ViewIds.leaderAvatar)
            hostView = itemView.findViewById(ViewIds.leaderName)
            namePlateView = itemView.findViewById(ViewIds.nameplate)
            sameCityView = itemView.findViewById(ViewIds.sameCity)
            locationLayout = itemView.findViewById(ViewIds.locationLayout)
            locationView = itemView.findViewById(ViewIds.locationCity)
        }
    }
}
