/*
 * Adapter item that shows friend states as a horizontal inner list inside one row of an outer
 * list, delegating the rows to a lazily created FriendStateListAdapter. The list is held here and
 * pushed to the inner adapter on each bind and on setFriendStates, so a list set before the first
 * bind is used once the row binds. Tapping the current user's own entry without a state opens the
 * publish screen, and tapping any other entry opens the detail screen with a filtered list and a
 * shifted position.
 */
package com.daltavia.business.moment.ui.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import app.param.ParamType
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.router.Router2
import app.router.init
import app.ui.adapter.AdapterItem
import app.util.dpToPx
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.daltavia.feature.moment.common.bean.FriendState
import com.daltavia.feature.moment.friend.ui.view.GridDividerItemDecoration
import session.UserSession as CurrentMember

class FriendStateGroupAdapter(
    var context: Context,
    friendStateList: List<FriendState>?
) : AdapterItem<List<FriendState>?, RecyclerView.ViewHolder>(friendStateList) {
    var friendStateListAdapter: FriendStateListAdapter? = null

    private var friendStates = friendStateList
    /**
     * Read once when the item is created; the detail filter compares against this snapshot, while
     * the tap check reads the current member again on every click.
     */
    private var member: Member? = CurrentMember.getInstance().getCurrentMember()

    fun getFriendStates(): List<FriendState>? {
        return friendStates
    }

    override fun getItemLayoutRes(): Int {
        return LayoutIds.friend_state_group_item
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        val userRv = holder.itemView.findViewById<RecyclerView>(ResourceIds.userRv)
        userRv?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The adapter is created once and attached to whichever inner list is bound to this item.
        if (friendStateListAdapter == null) {
            friendStateListAdapter = FriendStateListAdapter { state, position ->
                if (state?.uid == CurrentMember.getInstance().getCurrentMember().id && state?.current_state == null) {
                    // 我自己
                    Router2.build3("/moment/publish_status")
                        .init("common_refer_page", "moment_type")
                        .execute()

                    EventTracker.reportAppClick("friends_moment", " status_my")
                } else {
                    var removeState: MutableList<FriendState>? = null
                    var detailPosition = position
                    val listFriendStates = friendStates

                    // Own entry without a state is dropped, so the detail list can be one shorter
                    // than the source and the position is shifted to match it.
                    if (listFriendStates != null) {
                        // 排除自己尚未发布状态的条目
                        removeState = mutableListOf()
                        // Example: for [A, own entry without state, B, C] and a tap at position 3,
                        // the own entry at index 1 is skipped and lies before the tap, so the list
                        // becomes [A, B, C] and detailPosition becomes 2, still pointing at C.
                        // Skipped entries after the tapped one leave the position unchanged.
                        for ((index, state) in listFriendStates.withIndex()) {
                            if (state.uid != member?.id || state.current_state != null)
                                removeState.add(state)
                            else if (index < position)
                                detailPosition--
                        }
                    }
                    // removeState stays null when the held list is null.
                    Router2.build3("/moment/friend_state_detail")
                        .addParameter("friendStates", removeState, ParamType.SERIALIZABLE)
                        .init("position", detailPosition)
                        .execute()
                    EventTracker.reportAppClick("friends_moment", "status_friends")
                }
            }
        }
        // The identity check avoids setting the same adapter again, which would make the
        // RecyclerView drop and rebuild its item views.
        if (userRv?.adapter !== friendStateListAdapter) userRv?.adapter = friendStateListAdapter
        friendStateListAdapter?.setData(friendStates)

        // Only one divider is added per RecyclerView, so rebinding a recycled row does not stack
        // decorations.
        if (userRv?.itemDecorationCount == 0) {
            userRv.addItemDecoration(GridDividerItemDecoration(dpToPx(10), dpToPx(0)))
        }
    }

    /**
     * Has no effect until the first bindView has created the inner adapter.
     */
    fun updateMemberStates(states: List<MemberStateExtModel>?) {
        friendStateListAdapter?.updateStateExts(states)
    }

    fun setFriendStates(friendStates: List<FriendState>?) {
        this.friendStates = friendStates
        friendStateListAdapter?.setData(friendStates)
    }

    /**
     * Returns null before the first bind, and entries whose uid is null map to an empty string.
     */
    fun getFriendUids(): List<String>? {
        return friendStateListAdapter?.getOtherStates()?.map { it.uid ?: "" }
    }
}
