/*
 * Wraps a GroupChatMessage in its meta field, which stays null until set.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean.common

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class GroupChatMessageBody : BaseBean(), Serializable {
    var meta: GroupChatMessage? = null
}
