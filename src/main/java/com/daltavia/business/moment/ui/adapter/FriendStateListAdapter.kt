/*
 * Shows a list of friend states, each with an avatar, two colored avatar views, a state icon and a
 * name, and turns the name into a join-room label for some live rooms. The list comes in through
 * setData, and updateStateExts later attaches extension models to it by uid; both redraw every
 * row. The current member is read once, when the adapter is built, and is used to give that
 * member's own row a default prompt and to leave it out of getOtherStates. A tap on a row goes to
 * the constructor callback; a tap on the join label sends a tracking event and then routes to a
 * join path with room parameters.
 */
package com.daltavia.business.moment.ui.adapter

import app.services.ServiceLocator
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import app.moment.tracking.MomentTracker
import app.resources3.DrawableIds
import router.Router
import app.tracking3.TrackEvent
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.daltavia.business.moment.databinding.MomentItemFriendStateBinding
import com.daltavia.business.moment.utils.CommonUiUtil
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.common.bean.FriendState
import session.UserSession
import app.text.isNullish

/**
 * onClickAction receives the tapped item and the position captured when that row was bound.
 */
class FriendStateListAdapter(val onClickAction: (FriendState, Int) -> Unit) :
    RecyclerView.Adapter<FriendStateListAdapter.FriendStateAvatarViewHolder>() {
    /**
     * Stays null until setData is called, so getItemCount reports 0 until then.
     */
    private var data: List<FriendState>? = null
    /**
     * Fetched once at construction and not refreshed by any code here.
     */
    private var member: Member? = UserSession.getInstance().getCurrentMember()

    class FriendStateAvatarViewHolder(val binding: MomentItemFriendStateBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendStateAvatarViewHolder {
        val binding =
            MomentItemFriendStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FriendStateAvatarViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: FriendStateAvatarViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        // Binding stops early when no data has been set.
        val friendState: FriendState = data?.get(position) ?: return
        // Falls back to white when the state color fails the hex check, and both avatar views
        // below parse this same string.
        val color =
            if (CommonUiUtil.isValidHexColor(friendState.current_state?.color)) {
                friendState.current_state?.color
            } else {
                "#FFFFFF"
            }
        // 自己的状态为空时显示默认提示
        if (friendState.uid == member?.id) {
            holder.binding.text.text = if (friendState.current_state?.name.isNullOrEmpty()) {
                "在干嘛？"
            } else {
                friendState.current_state?.name
            }
        } else {
            holder.binding.text.text = friendState.current_state?.name
        }


        ImageLoader.load(
            holder.binding.firstImage,
            friendState.avatar_url,
            DrawableIds.imagePlaceholder,
            true
        )
        holder.binding.avatar.setColor(Color.parseColor(color)).refresh()
        // Both avatar views get the same parsed color, but only this second one also calls
        // isFill(true).
        holder.binding.secondAvatar.setColor(Color.parseColor(color)).isFill(true).refresh()
        // With no icon string, the bundled default state icon is shown and no remote image is
        // loaded.
        if (friendState.current_state?.icon.isNullOrEmpty()) {
            holder.binding.secondImage?.setImageResource(DrawableIds.defaultStateIcon)
        } else {
            ImageLoader.load(
                holder.binding.secondImage,
                friendState.current_state?.icon,
                DrawableIds.imagePlaceholder
            )
        }
        // 用户在这两类房间中时，隐藏状态文字，显示进房入口
        val isLiveNow = friendState.state_ext?.status == 2
        // Only status 2 together with room type 20001 or 30001 shows the join label. The name is
        // made INVISIBLE, so it keeps its space, while the label is GONE in every other case.
        if (isLiveNow && (friendState.state_ext?.room?.room_type == 20001
                    || friendState.state_ext?.room?.room_type == 30001)
        ) {
            holder.binding.text.visibility = View.INVISIBLE
            holder.binding.stateText.visibility = View.VISIBLE
            holder.binding.stateText.text =
                if (friendState.state_ext?.room?.lock_state == true) "敲敲门🍭" else "一起玩🥳"
        } else {
            holder.binding.text.visibility = View.VISIBLE
            holder.binding.stateText.visibility = View.GONE
        }
        // 点击好友事件
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onClickAction(friendState, position)
            }
        })
        //点击 一起玩 的跳转
        holder.binding.stateText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // 埋点
                val lockState =
                    friendState?.state_ext?.room?.lock_state == true
                // The element content follows the same lock_state test that picked the label text.
                trackMutualClick(
                    "friends_moment",
                    if (lockState) "knock_public_room" else "enter_public_room",
                    friendState.uid,
                    friendState.state_ext?.room?.room_id
                )
                // 进入直播间
                Router.build("/join/target").withParam("live_params",
                    LiveParamsBean().apply {
                        room_id = friendState.state_ext?.room?.room_id
                        // n_type is always 1 here, and room_type is copied straight from the
                        // friend's room.
                        n_type = 1
                        target_id = friendState.uid
                        room_type = friendState?.state_ext?.room?.room_type
                        enter_type = "friend_state_list"
                    }).execute()
            }
        })
    }

    override fun getItemCount(): Int = data?.size ?: 0

    /**
     * Replaces the whole list and redraws every row, with no diffing.
     */
    fun setData(data: List<FriendState>?) {
        this.data = data
        notifyDataSetChanged()
    }

    fun getOtherStates(): List<FriendState> {
        // Returns an empty list when data is null. If there is no current member, only entries
        // whose uid is null are dropped.
        return data?.filter {
            it.uid != member?.id
        } ?: emptyList()
    }

    fun updateStateExts(list: List<MemberStateExtModel>?) {
        val stateExtMap = HashMap<String, MemberStateExtModel>().apply {
            list?.forEach {
                // A null user_id is stored under the empty-string key, and a later entry with the
                // same id overwrites an earlier one.
                put(it.user_id ?: "", it)
            }
        }
        // Entries with no match get a null state_ext, so an old one is cleared. For example, if
        // the list holds only uid "a", entry "b" loses its previous extension.
        data?.forEach {
            it.state_ext = stateExtMap[it.uid]
        }
        notifyDataSetChanged()
    }

    /**
     * 好友互动点击埋点
     */
    private fun trackMutualClick(
        title: String?,
        element_content: String?,
        targetId: String?,
        roomId: Int?
    ) {
        // Nothing is tracked when no tracker is registered.
        val tracker = ServiceLocator.get(MomentTracker::class.java)
        if (tracker != null) {
            val trackEvent = TrackEvent("mutual_click_template")
            trackEvent.put("\$title", title)
            trackEvent.put("\$element_content", element_content)
            // The target id is added only when it is not nullish, and the room id only when it is
            // not null.
            if (!targetId.isNullish()) {
                trackEvent.put("mutual_object_id", targetId)
            }
            if (roomId != null) {
                trackEvent.put("attachment_id", roomId)
            }
            tracker.track(trackEvent)
        }
    }
}
