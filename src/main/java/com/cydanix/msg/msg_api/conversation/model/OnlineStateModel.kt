/*
 * Carries a user's id and online flag, both nullable until set.
 */
package com.cydanix.msg.msg_api.conversation.model

import com.daltavia.core.common.bean.BaseBean as BaseModel

class OnlineStateModel : BaseModel() {

    var user_id: String? = null
    var online: Boolean? = null
}
