package app.msg.event

import app.base2.BaseEvent
import com.cydanix.msg.msg_common.bean.TopBossLingBean

//头上龙王
class TopBossLingEvent(
    var data: TopBossLingBean?
) : BaseEvent()
