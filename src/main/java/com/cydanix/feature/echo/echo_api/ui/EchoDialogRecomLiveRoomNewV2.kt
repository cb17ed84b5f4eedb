package com.cydanix.feature.echo.echo_api.ui

import com.cydanix.feature.echo.echo_api.bean.PopupDialogInfo
import com.cydanix.feature.echo.echo_api.bean.RecomRoomDialogInfo

/**
 * The recommended-room dialog for a popup pushed over IM ([PopupDialogInfo]: a member who is live,
 * the room and the invite text): the same centre dialog as [EchoDialogRecomLiveRoomNew], filled
 * from the popup's fields.
 */
object EchoDialogRecomLiveRoomNewV2 {

    /** Null when the popup names no room to join. */
    fun newInstance(info: PopupDialogInfo?): EchoDialogRecomLiveRoomNew? {
        val roomId = info?.room_id ?: return null
        val member = info.material_user
        val roomInfo = RecomRoomDialogInfo().apply {
            room_id = roomId
            mode = info.live_mode
            pop_target = info.pop_target
            content = info.invite_text
            btn_txt = info.btn_txt
            nickname = member?.nickname
            avatar_url = member?.avatar
            target_id = member?.user_id
            sex = member?.sex
            age_str = member?.age_label
            constellation = member?.constellation
            interest_tag = info.tags?.getOrNull(0)
            extra_tag = info.tags?.getOrNull(1)
        }
        return EchoDialogRecomLiveRoomNew.newInstance(roomInfo)
    }
}
