package toppopup

import topnotify.TopNotifyBean

/**
 * The top notifications (room recommendation, CP match, encounter) waiting for the banner area,
 * one on screen at a time. The rules are EncounterNotifyManager's: while one shows, a room (0) or
 * CP match (1) notification is dropped and an encounter (2) is kept as the one pending
 * notification (a newer encounter replaces it).
 */
object TopNotifyQueue {

    /** The notification on screen, or null. */
    var current: TopNotifyBean? = null
        private set

    private var pendingEncounter: TopNotifyBean? = null

    /** True when [bean] may show now (it becomes [current]); false when it was kept or dropped. */
    fun offer(bean: TopNotifyBean): Boolean {
        if (current != null) {
            if (bean.type == 2) pendingEncounter = bean
            return false
        }
        current = bean
        return true
    }

    /** Keeps [bean] to be shown once the screen allows it (encounters only). */
    fun keep(bean: TopNotifyBean) {
        if (bean.type == 2) pendingEncounter = bean
        if (current === bean) current = null
    }

    /** The notification [uniqueId] left the screen: returns it when it was the current one. */
    fun onDismissed(uniqueId: String?): TopNotifyBean? {
        val shown = current ?: return null
        if (shown.uniqueId != uniqueId) return null
        current = null
        return shown
    }

    /** Takes the pending encounter, if any. */
    fun pollPending(): TopNotifyBean? = pendingEncounter.also { pendingEncounter = null }

    /** Forgets the pending notification and the one on screen (entering a room, leaving home). */
    fun clear() {
        pendingEncounter = null
        current = null
    }
}
