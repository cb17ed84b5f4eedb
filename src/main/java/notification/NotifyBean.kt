package notification

import com.cydanix.msg.msg_common.bean.TopEncounterBean

/**
 * One top notification that EncounterNotifyManager tracks: its id, its type (2 = encounter), its
 * state (1 = showing, 2 = dismissed), when it was shown, and the encounter popup it shows (fetched
 * when missing).
 */
class NotifyBean {
    var notifyId: String? = null
    var type: Int = 0
    var state: Int = 0
    var showTime: Long = 0L
    var encounter: TopEncounterBean? = null
}
