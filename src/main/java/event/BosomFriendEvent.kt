package event

import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean

/**
 * Posted on the event bus with the current user's new intimate-friend list; RalrirelFriendCache
 * takes the whole list from it.
 */
class BosomFriendEvent(private val ralrirelFriends: List<RalrirelFriendBean>?) {
    fun getRalrirelFriends(): List<RalrirelFriendBean>? = ralrirelFriends
}
