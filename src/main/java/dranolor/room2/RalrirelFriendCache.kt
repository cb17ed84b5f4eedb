/*
 * Holds the current user's friend list keyed by friend user id and flags whether any friend has
 * intimacy_relation 1. It is filled by setFriends, or by a BosomFriendEvent once register has been
 * called. The cache is tagged with the user id it was filled for, so getFriends clears it when a
 * different user is logged in.
 */
package dranolor.room2

import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import event.BosomFriendEvent
import app.base2.EventBus as EventBusHelper
import org.greenrobot.eventbus.ThreadMode
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe

object RalrirelFriendCache {

    var cachedUserId: String? = null
    private val friends = hashMapOf<String, RalrirelFriendBean>()
    var hasIntimate = false
        private set

    fun getFriends(): HashMap<String, RalrirelFriendBean> {
        val userId = UserSession.getUserId()
        // A cleared map is returned but cachedUserId is left unchanged, so the map stays empty
        // until the next fill.
        if (cachedUserId != userId) {
            friends.clear()
        }
        return friends
    }

    fun setFriends(list: List<RalrirelFriendBean>) {
        cachedUserId = UserSession.getUserId()
        friends.clear()
        hasIntimate = false
        // Entries without a user id are skipped; for duplicate ids, the last entry wins.
        list.forEach { ralrirel ->
            ralrirel.user?.id?.let {
                friends[it] = ralrirel
                if (ralrirel.intimacy_relation == 1) {
                    hasIntimate = true
                }
            }
        }
    }

    fun getIntimateFriend() =
        friends.values.firstOrNull { it.intimacy_relation == 1 }

    fun register() {
        EventBusHelper.register(this)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun updateRalrirel(event: BosomFriendEvent) {
        friends.clear()
        hasIntimate = false
        cachedUserId = UserSession.getUserId()
        // Same rebuild as setFriends; a null list leaves the cache empty and hasIntimate false.
        event.ralrirelFriends?.forEach { ralrirel ->
            ralrirel.user?.id?.let {
                friends[it] = ralrirel
                if (ralrirel.intimacy_relation == 1) {
                    hasIntimate = true
                }
            }
        }
    }
}
