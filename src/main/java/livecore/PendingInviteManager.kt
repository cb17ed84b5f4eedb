package livecore

import com.cydanix.core.common.data.live.LiveParamsBean

/**
 * Room invitations that arrived while a join was running and wait to be answered.
 */
object PendingInviteManager {

    private val pending = mutableListOf<LiveParamsBean>()

    fun add(params: LiveParamsBean) {
        synchronized(pending) { pending.add(params) }
    }

    fun remove(params: LiveParamsBean) {
        synchronized(pending) { pending.remove(params) }
    }

    fun getPendingList(): List<LiveParamsBean> = synchronized(pending) { pending.toList() }
}
