package com.daltavia.business.moment.ui.adapter

import app.tracking3.TrackEvent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.daltavia.business.moment.bean.IMEmojiChangeBean
import com.daltavia.business.moment.bean.IMStateChangeBean
import com.daltavia.business.moment.databinding.MomentItemEmojiFriendStateBinding
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.common.bean.FriendState
import image.loadImage
import kotlin.math.max
import app.resources3.DrawableIds
import app.router.Router2
import app.services.ServiceLocator
import session.UserSession
import app.storage4.KvStoreManager
import app.moment.tracking.MomentTracker
import app.text.StringUtils as StringUtil

class FriendStateListEmojiAdapter(val onClickAction: (FriendState, Int) -> Unit) :
    RecyclerView.Adapter<FriendStateListEmojiAdapter.FriendStateAvatarViewHolder>() {

    private var friendStates: MutableList<FriendState> = mutableListOf()
    /**
     * This is read once when the adapter is created, so a later change of the signed-in member is
     * not reflected in the self checks.
     */
    private var currentMember: Member? = UserSession.getInstance().getCurrentMember()

    /**
     * The filter compares uid with the current member's id, so when no member is signed in, only
     * entries with a null uid are dropped.
     */
    fun getFriendStatesExcludingSelf(): List<FriendState> {
        return friendStates.filter { it.uid != currentMember?.id }
    }

    class FriendStateAvatarViewHolder(val binding: MomentItemEmojiFriendStateBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = friendStates.size

    fun sortFriendStates() {
        // Entries are ordered newest first by the later of their emoji update time and state
        // creation time, with missing times counted as 0. An entry whose uid matches the current
        // member compares as greater when it is the first argument.
        friendStates.sortWith { o1, o2 ->
            when {
                o1.uid == currentMember?.id -> 1

                o2.uid == currentMember?.id -> 0

                else -> {
                    // Example: an emoji time of 500 and a state time of 800 give a key of 800, so
                    // this entry sorts ahead of one whose key is 600.
                    val o1UpdateAt =
                        max(
                            (o1.user_ext?.emoticon?.emoji_update_at ?: 0L),
                            (o1.current_state?.created_at ?: 0L)
                        ).toInt()
                    val o2UpdateAt =
                        max(
                            (o2.user_ext?.emoticon?.emoji_update_at ?: 0L),
                            (o2.current_state?.created_at ?: 0L)
                        ).toInt()
                    o2UpdateAt - o1UpdateAt
                }
            }
        }
    }

    /**
     * Every entry is reassigned, so a friend with no matching ext in the input ends up with a null
     * state_ext. A null list clears all of them.
     */
    fun updateStateExts(exts: List<MemberStateExtModel>?) {
        val extMap = HashMap<String, MemberStateExtModel?>()
        exts?.forEach { extMap[it.user_id ?: ""] = it }
        val iterator = friendStates.iterator()
        while (iterator.hasNext()) {
            val fs = iterator.next()
            fs.state_ext = extMap[fs.uid]
        }
        notifyDataSetChanged()
    }

    /**
     * The unread count is increased only when both user_ext and emoticon already exist, and a null
     * count stays null. The list is then re-sorted because the update time feeds the sort key.
     */
    fun onEmojiChanged(bean: IMEmojiChangeBean?) {
        val index = indexOfUid(bean?.member_id)
        if (index != -1) {
            friendStates[index].user_ext?.emoticon?.apply {
                unread_count = unread_count?.plus(1)
            }
            friendStates[index].user_ext?.emoticon?.apply {
                emoji_update_at = bean?.emoji_update_at
            }
            sortFriendStates()
            notifyDataSetChanged()
        }
    }

    /**
     * The row is updated in place without re-sorting, so its position does not change even if its
     * timestamps do.
     */
    fun updateState(state: FriendState?) {
        indexOfUid(state?.uid).takeIf { it != -1 }?.run {
            friendStates[this].replace(state)
            notifyItemChanged(this)
        }
    }

    fun onStateChanged(bean: IMStateChangeBean?) {
        indexOfUid(bean?.member_id).takeIf { it != -1 }?.run {
            // The flag is cleared on the outgoing state object before the new state replaces it.
            friendStates[this].current_state?.is_read = false
            friendStates[this].current_state = bean?.state_category
            friendStates[this].moment_detail = bean?.moment_detail
            sortFriendStates()
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: FriendStateAvatarViewHolder, position: Int) {
        val friendState = friendStates[position]
        val emoticon = friendState.user_ext?.emoticon
        with(holder.binding) {
            // The looping foreground effect is shown only on the second row, and only while the
            // stored flag is false. Every other row stops the effect and hides it, because
            // recycled holders may still carry it.
            if (position == 1 && !KvStoreManager.getStore()
                    .getBoolean("showed_friend_avatar_foreground", false)
            ) {
                svgImage.visibility = View.VISIBLE
                svgImage.showEffect("friend_avatar_foreground.svga")
                svgImage.setmLoops(-1)
            } else {
                svgImage.stopEffect()
                svgImage.visibility = View.GONE
            }
            badgeView.loadImage(friendState.avatar_url, DrawableIds.imagePlaceholder, true)
            val count = emoticon?.unread_count ?: 0
            if (count > 0) {
                footerLayout?.visibility = View.VISIBLE
                // Counts above 9 are shown as "9+". For example, 12 displays as "9+".
                timeText?.text = "${if (count > 9) "9+" else count}"
            } else {
                footerLayout?.visibility = View.GONE
            }
            commentLayout.visibility = View.GONE
            if (friendState.current_state?.name.isNullOrEmpty()) {
                // Your own entry without a named state shows a prompt and the comment layout.
                // Other entries fall back to the nickname.
                if (friendState.uid == currentMember?.id) {
                    nameText.text = "在干嘛？"
                    commentLayout.visibility = View.VISIBLE
                } else {
                    nameText.text = friendState.nick_name
                }
                thumbView?.visibility = View.GONE
                nameText.setTextColor(Color.parseColor("#4A4A4A"))
            } else {
                nameText.text = friendState.current_state?.name
                thumbView?.visibility = View.VISIBLE
                thumbView.loadImage(friendState.current_state?.unread_icon, DrawableIds.imagePlaceholder)
                nameText.setTextColor(Color.parseColor("#078CFF"))
            }

            avatarView?.apply {
                // The ring is hidden only when nothing is unread and the state is either unnamed
                // or already read.
                val hide = (count <= 0 && (friendState.current_state?.name.isNullOrEmpty()
                    || friendState.current_state?.is_read == true))
                if (hide) {
                    visibility = View.GONE
                } else {
                    setColor(Color.parseColor("#66FAFF"))?.refresh()
                    visibility = View.VISIBLE
                }
            }

            val status = friendState.state_ext?.status
            // Status 2 with one of the two room types swaps the action layout for a join button.
            // Any other value restores the action layout and hides stateText, because the holder
            // may be recycled.
            if (status == 2) {
                val roomType = friendState.state_ext?.room?.room_type
                if (roomType == 20001 || roomType == 30001) {
                    actionLayout.visibility = View.INVISIBLE
                    stateText.visibility = View.VISIBLE
                    // A locked room changes only the label and the tracked element. It routes to
                    // the same join target either way.
                    val requireTicket = friendState.state_ext?.room?.lock_state == true
                    stateText.text = if (requireTicket) "敲敲门🍭" else "一起玩🥳"
                    stateText.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            trackFriendClick(
                                "friends_moment",
                                if (friendState.state_ext?.room?.lock_state == true) "knock_public_room" else "enter_public_room",
                                friendState.uid,
                                friendState.state_ext?.room?.room_id
                            )
                            Router2.build3("/join/target")
                                .withParam("live_params", LiveParamsBean().apply {
                                    room_id = friendState.state_ext?.room?.room_id
                                    n_type = 1
                                    target_id = friendState.uid
                                    room_type = friendState.state_ext?.room?.room_type
                                    enter_type = "friend_state_list_emoji"
                                }).execute()
                        }

                    })
                } else {
                    actionLayout.visibility = View.VISIBLE
                    stateText.visibility = View.GONE
                }
            } else {
                actionLayout.visibility = View.VISIBLE
                stateText.visibility = View.GONE
            }
            holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The position is captured at bind time and passed to the callback as it
                    // stands.
                    onClickAction.invoke(friendState, position)
                }
            })
        }
    }

    private fun trackFriendClick(
        title: String,
        elementContent: String,
        targetId: String?,
        roomId: Int?
    ) {
        ServiceLocator.get(MomentTracker::class.java)?.apply {
            track(TrackEvent("mutual_click_template").apply {
                put("\$title", title)
                put("\$element_content", elementContent)
                // Empty or null ids are left out of the event instead of being sent blank.
                if (!StringUtil.isEmpty(targetId)) put("mutual_object_id", targetId)
                roomId?.let { put("attachment_id", it) }
            })
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FriendStateAvatarViewHolder {
        return FriendStateAvatarViewHolder(
            MomentItemEmojiFriendStateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * This is a linear scan that returns the first match, or -1. A null userId matches an entry
     * whose uid is null.
     */
    fun indexOfUid(userId: String?): Int {
        for (i in 0 until friendStates.size) {
            if (friendStates[i].uid == userId) return i
        }
        return -1
    }

    /**
     * A null list leaves the adapter empty. The copied list is sorted before the refresh so that
     * the first bind sees the final order.
     */
    fun setData(data: List<FriendState>?) {
        friendStates.clear()
        data?.let { friendStates.addAll(it) }
        sortFriendStates()
        notifyDataSetChanged()
    }
}
