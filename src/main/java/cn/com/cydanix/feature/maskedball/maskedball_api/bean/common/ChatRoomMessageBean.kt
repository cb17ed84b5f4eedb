/*
 * Pairs a NIM chat room message with a return-gift display flag and an optional custom message, as
 * an open, serializable bean that subclasses can extend.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean.common

import cn.com.cydanix.feature.maskedball.maskedball_api.custom.CustomMsg
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

open class ChatRoomMessageBean(
    var chatRoomMsg: ChatRoomMessage?,
    var showReturnGift: Boolean = false
) : BaseBean(), Serializable {
    var customMsg: CustomMsg? =null
    companion object{
    }
}
