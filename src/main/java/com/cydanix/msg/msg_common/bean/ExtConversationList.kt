/*
 * Carries an optional CP house attached to the conversation list.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

class ExtConversationList : BaseBean() {
    var cp_house: CPHouse? = null
}
