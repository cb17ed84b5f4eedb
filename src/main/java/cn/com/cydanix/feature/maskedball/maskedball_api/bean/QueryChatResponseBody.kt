/*
 * Carries a single conversation_id string that stays null until set.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class QueryChatResponseBody : BaseBean(), Serializable {
    var conversation_id: String? = null
}
