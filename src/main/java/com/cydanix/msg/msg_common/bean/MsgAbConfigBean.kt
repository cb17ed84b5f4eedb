/*
 * Holds the gift-send toast text and a chat gift flag that defaults to false.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

class MsgAbConfigBean : BaseBean() {

    var toast_on_click_send_gift: String? = null
    var can_chat_send_gift: Boolean = false

}
