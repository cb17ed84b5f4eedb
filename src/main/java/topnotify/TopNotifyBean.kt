package topnotify

import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo
import com.cydanix.msg.msg_common.bean.TopEncounterBean

/**
 * One queued top notification: type 0 a recommended live room (recomInfo), 1 the CP match banner,
 * 2 an encounter match (encounterData). uniqueId dismisses it again.
 */
class TopNotifyBean {
    var uniqueId: String? = null
    var type: Int = 0
    var encounterData: TopEncounterBean? = null
    var recomInfo: RecomRoomPopInfo? = null
}
