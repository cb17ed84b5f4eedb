/*
 * Shows a list of friends' live rooms. Each row has an avatar, a nickname, a call-to-action label
 * that depends on the lock state, an optional relation badge and a "tag:theme" title. Callers feed
 * pages through updateRooms, which merges them into the shared rooms list that getItemCount and
 * onBindViewHolder both read. Tapping a row first sends a tracking event through trackMutualClick
 * and then routes to the live join screen; tapping the avatar routes to member info. The three
 * getRelation helpers turn the same relation code into text, background and color.
 */
package com.daltavia.business.moment.footmark.adapter

import app.router.init
import app.moment.tracking.MomentTracker
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.live.MomentLivingRoomBean
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import image.loadImage as load
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import router.Router
import app.services.ServiceLocator
import app.text.isNullish
import app.tracking3.TrackEvent

/**
 * pageType and subPageType are read when a row is clicked, not when it is bound, so changing them
 * later also changes the tracking and routing of rows already on screen.
 */
class FriendLivingAdapter(
    private var context: Context?,
    var pageType: String,
    var subPageType: Int,
) : RecyclerView.Adapter<FriendLivingAdapter.SingleTextViewHolder>() {

    var rooms: MutableList<MomentLivingRoomBean> = ArrayList()

    /**
     * With isRefresh the list is emptied first, so a null list on refresh clears everything;
     * without it, new rooms are appended to the end.
     */
    fun updateRooms(rooms: List<MomentLivingRoomBean>?, isRefresh: Boolean) {
        if (isRefresh) {
            this.rooms.clear()
        }
        rooms?.run {
            val newRooms = ArrayList<MomentLivingRoomBean>()
            for (room in rooms) {
                // A room is kept only if no room already in the list has its id. The check runs
                // against the list as it was before this batch, so repeats inside one batch are
                // not filtered out. Example: existing ids 1, 2 and incoming 2, 3, 3 append 3 and
                // 3.
                if (this@FriendLivingAdapter.rooms.all { it.id != room.id }) {
                    newRooms.add(room)
                }
            }
            this@FriendLivingAdapter.rooms.addAll(newRooms)
        }
        // The whole list is redrawn after every call, even when nothing was added.
        notifyDataSetChanged()
    }

    class SingleTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarView: ImageView = view.findViewById(ResourceIds.avatar)
        val nicknameView = view.findViewById<TextView>(ResourceIds.nickname)
        val titleView = view.findViewById<TextView>(ResourceIds.title)
        val lockView = view.findViewById<TextView>(ResourceIds.knock)
        val relationView = view.findViewById<TextView>(ResourceIds.relation)
    }

    private fun trackMutualClick(
        pageType: String?,
        subPageType: Int,
        lockState: Boolean,
        targetId: String?,
        roomId: Int?,
        mode: Int?,
        roomLabel: Int?,
    ) {
        // Any pageType other than "league", null included, counts as the pal list.
        val title = if (pageType == "league") {
            "league_room_list"
        } else {
            "pal_room_list"
        }
        // subPageType 0, 1 and 2 select the family, tri and public variants, and any other value
        // selects the plain one. A locked room gives the knock form and an open room the enter
        // form. Example: subPageType 1 with a locked room gives "knock_public_room_tri".
        val elementContent = when(subPageType) {
            0->{
                if (lockState) {
                    "knock_public_room_family"
                } else {
                    "enter_public_room_family"
                }
            }
            1->{
                if (lockState) {
                    "knock_public_room_tri"
                } else {
                    "enter_public_room_tri"
                }
            }
            2->{
                if (lockState) {
                    "knock_public_room_public"
                } else {
                    "enter_public_room_public"
                }
            }
            else->{
                if (lockState) {
                    "knock_public_room"
                } else {
                    "enter_public_room"
                }
            }
        }
        val tracker = ServiceLocator.get(MomentTracker::class.java)
        // If the locator yields null, the event is not sent.
        tracker?.track(
            TrackEvent("mutual_click_template").apply {
                put("\$title", title)
                put("\$element_content", elementContent)
                // The target and room ids are added only when present, so an event may carry just
                // the title and element content.
                if (!targetId.isNullish()) {
                    put("mutual_object_id", targetId)
                }
                if (roomId != null) {
                    put("attachment_id", roomId)
                }
            },
        )
    }

    override fun onBindViewHolder(holder: SingleTextViewHolder, position: Int) {
        val moment = rooms?.get(position)

        load(holder.avatarView, moment?.avatar_url ?: "", isCircle = true)
        holder.nicknameView.text = moment?.nickname ?: ""
        // A missing moment or room counts as unlocked.
        val isLock = moment?.room?.lock_state ?: false
        if (isLock) {
            holder.lockView.text = "敲敲门 🍭"
        } else {
            holder.lockView.text = "一起玩 🥳"
        }
        // Codes outside 1 to 6 give empty text, so the badge is hidden and the 0 fallback of
        // getRelationBackground is never applied as a background.
        if (getRelationText(moment).isNullish()) {
            holder.relationView.visibility = View.GONE
        } else {
            holder.relationView.visibility = View.VISIBLE
            holder.relationView.setBackgroundResource(getRelationBackground(moment))
            holder.relationView.text = getRelationText(moment)
            holder.relationView.setTextColor(getRelationColor(moment))
        }
        // A missing tag or theme becomes an empty string, so a room with neither shows just ":".
        holder.titleView.text =
            "${moment?.room?.ext?.game_card?.tag_type_name ?: ""}:${moment?.room?.title_theme ?: ""}"

        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Lock state and ids come from the moment captured at bind time, while pageType
                // and subPageType are read from the adapter at the moment of the click.
                trackMutualClick(
                    pageType,
                    subPageType,
                    moment?.room?.lock_state ?: false,
                    moment?.member_id,
                    moment?.room?.id,
                    moment?.room?.mode,
                    moment?.room?.room_type,
                )

                val id = moment?.room?.id
                Router.build("/live/join").init("live_params", LiveParamsBean().apply {
                    this.room_id = id
                    this.n_type = 1
                    this.room_type = moment?.room?.room_type
                    // Uses the same league/pal rule as the tracking title.
                    this.enter_type = if (pageType == "league") "league_room_list" else "pal_room_list"
                }).execute()
            }
        })
        holder.avatarView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Routes with the entry's own id, not the member_id used for tracking; a null id
                // makes the tap do nothing.
                moment?.id?.let {
                    Router.build("/member/info").init("id", it).execute()
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleTextViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val itemView = LayoutInflater.from(context).inflate(LayoutIds.friendLivingItem, parent, false)
        return SingleTextViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return rooms?.size ?: 0
    }

    /**
     * Codes 1 to 6 map to fixed labels; any other code, or a null bean, gives the empty string
     * that binding treats as having no relation.
     */
    fun getRelationText(data: MomentLivingRoomBean?): String {
        return when (data?.relation) {
            1 -> "CP"
            2 -> "闺蜜"
            3 -> "铁铁"
            4 -> "知己"
            5 -> "密友"
            6 -> "关注"
            else -> {
                ""
            }
        }
    }

    fun getRelationBackground(data: MomentLivingRoomBean?): Int {
        return when (data?.relation) {
            1 -> DrawableIds.relationBackground1
            2 -> DrawableIds.relationBackground2
            3 -> DrawableIds.relationBackground3
            4 -> DrawableIds.relationBackground4
            5 -> DrawableIds.relationBackground5
            // Codes 5 and 6 share one background.
            6 -> DrawableIds.relationBackground5
            else -> {
                0
            }
        }
    }

    fun getRelationColor(data: MomentLivingRoomBean?): Int {
        // Codes 1 and 2 share a color, and so do 5 and 6; the white fallback only matters to
        // callers outside this adapter's binding, since binding skips codes with empty text.
        return when (data?.relation) {
            1 -> Color.parseColor("#FF4080")
            2 -> Color.parseColor("#FF4080")
            3 -> Color.parseColor("#249BED")
            4 -> Color.parseColor("#FFB94C")
            5 -> Color.parseColor("#AC9DFF")
            6 -> Color.parseColor("#AC9DFF")
            else -> {
                Color.WHITE
            }
        }
    }
}
