/*
 * Holds one IM message as mutable nullable fields that stay null until assigned, with an optional
 * nested room that carries a mode and a room id.
 */
package com.cydanix.im

import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.echo.echo_api.bean.PopupDialogInfo
import com.cydanix.feature.echo.echo_api.bean.RecomRoomDialogInfo
import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo
import com.daltavia.core.common.bean.BaseBean

class MainImMsgBean : BaseBean() {
    var msgType: String? = null
    var unique_id: Int? = null
    var event_source: String? = null
    var room: CpRoom? = null
    var member: Member? = null
    /**
     * Kept apart from the single member field, so a message may carry either, both or neither.
     */
    var members: List<DranoLorMember>? = null
    /**
     * Three popup payloads of different types; nothing here ties any of them to msgType.
     */
    var popupInfo: PopupDialogInfo? = null
    var popBigInfo: RecomRoomDialogInfo? = null
    var popTopInfo: RecomRoomPopInfo? = null
    var scene_type: String? = null

    class CpRoom : BaseBean() {
        var mode: Int? = null
        var room_id: Int? = null
    }
}
