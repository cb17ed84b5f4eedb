/*
 * A RecyclerView adapter that shows league public rooms as rows. Each row has the leader's avatar,
 * an animated live-status effect, the room title, the leader's nickname, an optional nameplate
 * with a level badge taken from the active app configuration, up to five online-member avatars and
 * an online count. `setData` refills a single backing list in place and refreshes every row. A
 * click on a row goes to the registered `OnRoomClickListener` through a `NoDoubleClickListener`.
 * The live-status effect starts on bind and on attach, and stops on detach.
 */
package com.cydanix.dranolor.dranolor_api.dialog.league.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.cydanix.core.common.data.live.PublicRoomListData
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.R
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout

import app.config6.ConfigManager
import imageloader.loadUrl
import app.text.isNullish

class LeagueRoomListStyle3Adapter : ILeagueRoomListAdapter() {

    private var listener: OnRoomClickListener? = null
    /**
     * This list is created once and never reassigned; `setData` clears and refills it in place.
     */
    private var items: ArrayList<PublicRoomListData>? = arrayListOf()

    /**
     * `orEmpty` hands back the backing list itself when it is non-null, so callers see later
     * `setData` changes rather than a snapshot.
     */
    override val rooms: List<PublicRoomListData>
        get() = items.orEmpty()

    /**
     * Returns 0 only when `items` is null, which the shown code never causes.
     */
    override fun getItemCount(): Int {
        return items.let {
            it?.size ?: 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueRoomListStyle3ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_league_room_list_style3, parent, false)
        return LeagueRoomListStyle3ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as? LeagueRoomListStyle3ViewHolder
        // The room is read by adapter position; if the holder is not a
        // `LeagueRoomListStyle3ViewHolder`, nothing is bound.
        items?.get(position)?.let { room ->
            holder?.let {
                val avatarUrl = room.ext?.leader?.avatar_url
                loadUrl(holder.avatarImage, avatarUrl, circleCrop = true)
                // `apply` returns the view itself, so `setmLoops` runs on the same view and is
                // skipped when the layout has no live-status view.
                holder.liveStatusSvga?.apply {
                    showEffect("live_status_purple.svga", null)
                }?.setmLoops(-1)

                holder.titleText.text = room.title_theme

                holder.nicknameText?.text = room.ext?.leader?.nickname
                val namePlate = room.ext?.nameplates
                // Hiding the nameplate in the else branch stops a recycled row from keeping an
                // earlier room's plate.
                if (!namePlate.isNullish()) {
                    holder.nameplateLayout?.visibility = View.VISIBLE
                    holder.nameplateText?.text = namePlate
                    // The level becomes a string key into the config map; for example,
                    // fighting_level 3 looks up "3", and a missing grade uses "1".
                    val level = room.ext?.family_grade?.fighting_level ?: 1
                    val config = (ConfigManager.getActiveConfigPref().get() as AppConfiguration?)
                    val name =
                        config?.family_app_config?.family_fighting_level_res?.get(level.toString())?.name_plate
                    // If the configured badge URL is null or empty, the bundled default nameplate
                    // drawable is shown.
                    if (!name.isNullOrEmpty()) {
                        loadUrl(holder.badgeImage, name)
                    } else {
                        holder.badgeImage?.setImageResource(R.drawable.icon_league_nameplate_default)
                    }
                } else {
                    holder.nameplateLayout?.visibility = View.GONE
                }

                // A new listener is set on every bind and captures this row's room, so a recycled
                // row reports the room it now shows.
                holder.clickArea?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        listener?.onRoomClick(room)
                    }
                })

                bindOnlineAvatars(
                    holder.frameImage,
                    holder.crownImage,
                    holder.rankImage,
                    holder.levelImage,
                    holder.onlineImage,
                    holder.countText,
                    room
                )
            }
        }
    }

    /**
     * Restarts the effect when a row comes back on screen, because detaching stopped it.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val holder = holder as? LeagueRoomListStyle3ViewHolder
        holder?.liveStatusSvga?.apply {
            showEffect("live_status_purple.svga", null)
        }?.setmLoops(-1)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val holder = holder as? LeagueRoomListStyle3ViewHolder
        holder?.liveStatusSvga?.stopEffect()
    }

    /**
     * Child views are looked up once per holder; the nullable ones are null-checked at each use in
     * the adapter.
     */
    class LeagueRoomListStyle3ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val itemRoot = item
        val clickArea: StateConstraintLayout? = item.findViewById(R.id.click_area)
        val liveStatusSvga: UiKitSVGAImageView? = itemRoot.findViewById(R.id.svga_live_status)
        val avatarImage: ImageView = itemRoot.findViewById(R.id.iv_avatar)
        val countText: TextView? = itemRoot.findViewById(R.id.tv_count)
        val titleText: TextView = itemRoot.findViewById(R.id.tv_title)
        val nicknameText: TextView? = itemRoot.findViewById(R.id.tv_nickname)
        val nameplateLayout: ConstraintLayout? = itemRoot.findViewById(R.id.cl_nameplate)
        val nameplateText: TextView? = itemRoot.findViewById(R.id.tv_nameplate)
        val badgeImage: ImageView? = itemRoot.findViewById(R.id.iv_badge)
        val fightingLevelText: TextView? = itemRoot.findViewById(R.id.tv_fighting_level)
        private val badgeLayout: FrameLayout? = itemRoot.findViewById(R.id.fl_badge)
        val frameImage: ImageView? = itemRoot.findViewById(R.id.iv_frame)
        val crownImage: ImageView? = itemRoot.findViewById(R.id.iv_crown)
        val rankImage: ImageView? = itemRoot.findViewById(R.id.iv_rank)
        val levelImage: ImageView? = itemRoot.findViewById(R.id.iv_level)
        val onlineImage: ImageView? = itemRoot.findViewById(R.id.iv_online)
    }

    override fun setOnRoomClickListener(listener: OnRoomClickListener?) {
        this.listener = listener
    }

    /**
     * A null list is ignored and the current rows stay; an empty list clears every row.
     */
    override fun setData(list: List<PublicRoomListData>?) {
        list?.let {
            items?.clear()
            items?.addAll(it)
            notifyDataSetChanged()
        }
    }

    // Shows up to five online member avatars and the online member count.
    private fun bindOnlineAvatars(
        avatar1: ImageView?, avatar2: ImageView?, avatar3: ImageView?,
        avatar4: ImageView?, avatar5: ImageView?, countText: TextView?, room: PublicRoomListData?
    ) {
        // All five slots are hidden first so a recycled row shows no stale avatars; only the slots
        // the list fills are shown again.
        avatar1?.visibility = View.GONE
        avatar2?.visibility = View.GONE
        avatar3?.visibility = View.GONE
        avatar4?.visibility = View.GONE
        avatar5?.visibility = View.GONE
        // Only indices 0 to 4 match a branch, so entries past the fifth are ignored; for example,
        // a list of three shows slots one to three and leaves four and five hidden.
        room?.online_avatar_list?.forEachIndexed { pos, data ->
            when (pos) {
                0 -> {
                    avatar1?.visibility = View.VISIBLE
                    loadUrl(avatar1, data, circleCrop = true)
                }

                1 -> {
                    avatar2?.visibility = View.VISIBLE
                    loadUrl(avatar2, data, circleCrop = true)
                }

                2 -> {
                    avatar3?.visibility = View.VISIBLE
                    loadUrl(avatar3, data, circleCrop = true)
                }

                3 -> {
                    avatar4?.visibility = View.VISIBLE
                    loadUrl(avatar4, data, circleCrop = true)
                }

                4 -> {
                    avatar5?.visibility = View.VISIBLE
                    loadUrl(avatar5, data, circleCrop = true)
                }
            }
        }
        // The count comes from `live_count`, not the avatar list size, and shows 0 when the room
        // or the count is null.
        countText?.text = "${room?.live_count ?: 0}人在线"
    }
}
