/*
 * BaseEvent with mutable TopEncounterBean and nodifyId, both null when omitted.
 */
package app.msg.event

import app.base2.BaseEvent
import com.cydanix.msg.msg_common.bean.TopEncounterBean

class TopEncounterEvent(
    var info: TopEncounterBean? = null,
    var nodifyId: String? = null
) : BaseEvent()
