package app.livepush

import app.base2.BaseEvent
import com.cydanix.dranolor.dranolor_api.bean.DranoLorIMBean

/**
 * A live-room push to show as a top float on the main screen.
 */
class DranoLorPushEvent(val data: DranoLorIMBean) : BaseEvent()
