package maskedball.shared.impl.core.module.app.room

import android.content.Context
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskRoomRequestBody
import app.param.ParamType
import router.Router

/**
 * Entry point into a masked-ball room: opens the room page ("/maskedball/live_mask_room", the
 * LiveMaskFragment) with the request body that LiveMaskFragmentInjection reads back.
 */
object ChatRoomApi {
    fun enterRoom(context: Context?, body: MaskRoomRequestBody) {
        Router.build("/maskedball/live_mask_room")
            // LiveMaskFragmentInjection reads the body as a Serializable.
            .withParam("maskRoomRequestBody", body, ParamType.SERIALIZABLE)
            .navigate()
    }
}
