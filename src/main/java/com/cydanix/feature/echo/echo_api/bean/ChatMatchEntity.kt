/*
 * Carries a message string and a list of conversation ids, either of which may be null.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable
import java.util.ArrayList

class ChatMatchEntity : BaseBean(), Serializable {
    var msg: String? = null
    var conversationids: ArrayList<String>? = null
}
