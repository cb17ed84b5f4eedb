/*
 * Shows the friend-state list as one outer row holding a horizontal RecyclerView, whose
 * FriendStateListEmojiAdapter is created on the first bind and reused afterwards. A tap on the
 * current member's own entry routes to the publish screen. A tap on a friend's entry opens a
 * detail screen and marks that state read locally. The friendStates field feeds the inner adapter
 * and is also used for uid lookups and the friend count, so updateFriendStates keeps both in step.
 * The public forwarding methods do nothing until the first bind has created the inner adapter.
 */
package com.daltavia.business.moment.ui.adapter

import app.ui.adapter.AdapterItem
import app.analytics.EventTracker
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutine2.Globals.AppContext
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.daltavia.business.moment.bean.IMEmojiChangeBean
import com.daltavia.business.moment.bean.IMStateChangeBean
import com.daltavia.business.moment.ui.dialog.FriendStateEmojiInteractFragment
import com.daltavia.feature.moment.common.bean.FriendState
import com.daltavia.feature.moment.friend.ui.view.GridDividerItemDecoration
import app.param.ParamType
import resources.R
import app.router.Router2
import session.UserSession
import app.storage4.KvStoreManager
import app.util.dpToPx

class FriendStateListAdapter2(
    val context: Context,
    friendStates: List<FriendState>?
) : AdapterItem<List<FriendState>?, RecyclerView.ViewHolder>(friendStates) {
    /**
     * Kept apart from the constructor data so updateFriendStates can replace it; lookups and the
     * friend count read this value, not the base class data.
     */
    private var friendStates: List<FriendState>? = friendStates
    private var currentMember: Member? = UserSession.currentMember
    private var emojiAdapter: FriendStateListEmojiAdapter? = null

    override fun getItemLayoutRes(): Int {
        return R.layout.moment_item_friend_state_list2
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        // setup RecyclerView
        val recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.rvFriendState)
        // A fresh layout manager is assigned on every bind, while the adapter below is reused.
        recyclerView.layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

        // create adapter only once
        if (emojiAdapter == null) {
            // Created once so repeated binds keep the same adapter and its state; the second
            // lambda argument is ignored.
            emojiAdapter = FriendStateListEmojiAdapter { momentFriendState, _ ->
                if (!KvStoreManager.store.getBoolean("showed_friend_avatar_foreground", false)) {
                    KvStoreManager.store.putBoolean("showed_friend_avatar_foreground", true)
                    if ((emojiAdapter?.itemCount ?: 0) > 1) {
                        emojiAdapter?.notifyItemChanged(1)
                    }
                }
                if (momentFriendState?.uid == UserSession.currentMember.id) {
                    Router2.build("/moment/publish_status")
                        .addParameter("common_refer_page","moment_type")
                        .execute()
                    EventTracker.reportAppClick("friends_moment", " status_my")
                } else {
                    openDetail(momentFriendState)
                    EventTracker.reportAppClick("friends_moment", "status_friends")
                }
            }
        }
        recyclerView.adapter = emojiAdapter

        // setup data
        emojiAdapter?.setData(friendStates)

        // item decoration
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                GridDividerItemDecoration(
                    dpToPx(10),
                    dpToPx(0)
                )
            )
        }
    }

    /**
     * Returns without navigating if the emoji interaction fragment is already showing or the app
     * context is not initialized, and in those cases the state is not marked read either.
     */
    private fun openDetail(momentFriendState: FriendState?) {
        if (FriendStateEmojiInteractFragment.isShowing()) {
            return
        }
        if (!AppContext.isInitialized) {
            return
        }
        // friendNum is the list size minus one, e.g. 5 states give 4; a null or empty list gives
        // -1.
        Router2.build("/moment/friend_state_emoji_detail")
            .addParameter("friendState", momentFriendState, ParamType.SERIALIZABLE)
            .addParameter("friendNum", (friendStates?.size ?: 0) - 1)
            .execute()
        markStateRead(momentFriendState)
    }

    /**
     * Mutates the passed object in place, clearing its unread count and setting its read flag,
     * then asks the inner adapter to refresh it; a null argument changes nothing but is still
     * passed to updateState.
     */
    private fun markStateRead(momentFriendState: FriendState?) {
        momentFriendState?.user_ext?.emoticon?.unread_count = 0
        momentFriendState?.current_state?.is_read = true
        emojiAdapter?.updateState(momentFriendState)
    }

    fun onStateChanged(bean: IMStateChangeBean?) {
        emojiAdapter?.onStateChanged(bean)
    }

    fun onEmojiChanged(bean: IMEmojiChangeBean?) {
        emojiAdapter?.onEmojiChanged(bean)
    }

    fun updateFriendStates(friendStates: List<FriendState>?) {
        this.friendStates = friendStates
        emojiAdapter?.setData(friendStates)
    }

    fun updateMemberStates(friendStateExts: List<MemberStateExtModel>?) {
        emojiAdapter?.updateStateExts(friendStateExts)
    }

    /**
     * Maps the inner adapter's states excluding self to their uids, turning a null uid into an
     * empty string; returns null before the first bind.
     */
    fun getUids(): List<String>? {
        return emojiAdapter?.getFriendStatesExcludingSelf()
            ?.map {
                it.uid ?: ""
            }
    }

    /**
     * Uses the first state whose uid equals the argument, so a null uid matches a state with a
     * null uid; no match does nothing.
     */
    fun markReadByUid(uid: String?) {
        val friend = friendStates.orEmpty().filter {
            it.uid == uid
        }
            .getOrNull(0)
        if (friend == null) {
            return
        } else {
            markStateRead(friend)
        }
    }

    /**
     * Same first-match lookup as markReadByUid, then goes through openDetail's guards.
     */
    fun openDetailByUid(uid: String?) {
        val friend = friendStates.orEmpty().filter {
            it.uid == uid
        }
            .getOrNull(0)
        if (friend == null) {
            return
        } else {
            openDetail(friend)
        }
    }
}
