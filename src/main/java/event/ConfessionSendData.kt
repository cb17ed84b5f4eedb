package event

import app.base2.BaseEvent
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom

/** Posted when a room is picked on the PK room list; the PK create screen takes it as the opponent. */
class ConfessionSendData(val room: DranoLorRoom?) : BaseEvent()
