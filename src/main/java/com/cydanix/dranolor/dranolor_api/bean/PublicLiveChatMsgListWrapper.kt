/*
 * Wraps a list of chat messages; the list is null when absent.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class PublicLiveChatMsgListWrapper : BaseBean() {
    var msg_list: MutableList<PublicLiveChatMsgBean>? = null
}
