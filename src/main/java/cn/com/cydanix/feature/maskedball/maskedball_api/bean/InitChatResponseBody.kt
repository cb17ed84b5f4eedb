/*
 * Carries a single chat_id string, which stays null until something sets it.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class InitChatResponseBody : BaseBean(), Serializable {
    @JvmField
    var chat_id: String? = null
}
